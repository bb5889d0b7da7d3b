/*
 * Keeps fragments and their tab titles in two index-aligned lists for a FragmentPagerAdapter.
 * addFragment appends to both lists together, so position i returns the i-th fragment added and
 * the title added with it.
 */
package app.competition;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Aligned by index with titles; getCount uses this list's size.
     */
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public interface Refreshable {
        void refresh();
    }

    public FragmentTabAdapter(FragmentManager manager) {
        super(manager);
        Intrinsics.checkNotNull(manager);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The index stays in range because titles grows only through addFragment, in step with
        // fragments.
        return (CharSequence) this.titles.get(i);
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
