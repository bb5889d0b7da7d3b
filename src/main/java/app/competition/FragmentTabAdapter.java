package app.competition;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.o;

import java.util.ArrayList;

import nd.d_2;

/**
 * Fragments and titles are parallel lists. addFragment appends to both, so the same position gives
 * a matching fragment and title.
 */
public final class FragmentTabAdapter extends i0_2 {

    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public interface Refreshable {
        void refresh();
    }

    public FragmentTabAdapter(d0_2 manager) {
        super(manager);
        d_2.c(manager);
    }

    @Override
    public final int c() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence d(int i) {
        // A position beyond the added titles throws IndexOutOfBoundsException.
        return (CharSequence) this.titles.get(i);
    }

    @Override
    public final o l(int i) {
        return (o) this.fragments.get(i);
    }

    public final void addFragment(o fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
