package app.brackets;

import androidx.annotation.NonNull;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.l0_2;

import java.util.ArrayList;

import app.model.ItemList;

public final class PageFragmentAdapter extends l0_2 {

    public int initialPage;
    public int pageLimit;
    public ArrayList<ItemList> pages;

    /**
     * pages is kept by reference, so later changes to the caller's list change the page count.
     */
    public PageFragmentAdapter(@NonNull d0_2 fm, ArrayList<ItemList> pages, int initialPage, int pageLimit) {
        super(fm);
        this.pages = pages;
        this.initialPage = initialPage;
        this.pageLimit = pageLimit;

    }

    /**
     * One page per ItemList.
     */
    @Override
    public final int c() {
        return pages.size();
    }
}
