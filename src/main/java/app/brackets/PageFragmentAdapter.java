/*
 * Supplies one ColumnFragment per bracket round, each built from an ItemList in pages. The pager
 * calls getCount and getItem, and FragmentStatePagerAdapter may destroy off-screen pages and
 * rebuild them later through getItem.
 */
package app.brackets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.brackets2.ColumnFragment;
import app.model.ItemList;

public final class PageFragmentAdapter extends FragmentStatePagerAdapter {

    public int initialPage;
    public int pageLimit;
    public ArrayList<ItemList> pages;

    public PageFragmentAdapter(@NonNull FragmentManager fm, ArrayList<ItemList> pages, int initialPage, int pageLimit) {
        super(fm);
        this.pages = pages;
        this.initialPage = initialPage;
        this.pageLimit = pageLimit;

    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    /**
     * The page of round position; it is told how many matches the round before it has.
     */
    @Override
    public final Fragment getItem(int position) {
        // Round 0 has no round before it, so it gets 0. With rounds of 8, 4 and 2 matches, page 2
        // gets 4.
        int previousColumnSize = position > 0 ? pages.get(position - 1).items.size() : 0;
        return ColumnFragment.newInstance(pages.get(position), position, previousColumnSize);
    }
}
