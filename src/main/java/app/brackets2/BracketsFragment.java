/*
 * Shows a bracket as horizontal pages in a WrapContentHeightViewPager, one ColumnFragment child
 * page per column, built by PageFragmentAdapter from items and the column and row counts.
 * setupViewPager needs both items and the inflated pager. onViewCreated calls it, so items must be
 * set before the view is created, or setupViewPager must be called again afterwards. The fragment
 * listens to its own pager. As the user scrolls, onPageScrolled works out which page is mostly in
 * view, resets the neighbouring pages' item heights to 131 dp, and may restack the next page's
 * sections at 262 dp.
 */
package app.brackets2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ventura.bracketslib.customviews.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import app.brackets.PageFragmentAdapter;
import app.model.ItemList;
import app.model.Section;
import ir.welrovik.app.android.boster.play.R;

public final class BracketsFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public ArrayList<ItemList> items;
    public WrapContentHeightViewPager viewPager;
    public PageFragmentAdapter adapter;
    public int backgroundColor;
    public int rowCount;
    public int columnCount;
    public BracketsFragment(){
    }
    public BracketsFragment(int backgroundColor, int columnCount, int rowCount){
        this.backgroundColor = backgroundColor;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    public ArrayList<ItemList> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemList> items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_brackts, container, false);
        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.container);
        // backgroundColor keeps its default of 0 when the no-argument constructor was used.
        viewPager.setBackgroundColor(backgroundColor);
        setupViewPager();
    }

    public int dpToPx(int dp) {
        // This scales by the display density. At a density of 2.0, 131 dp gives
        // Math.round(131 * 2.0) = 262 px.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }
    public void setupViewPager() {
        // Returns without doing anything when either piece is missing, so calling setItems alone
        // never builds the pages.
        if (items == null || viewPager==null)
            return;
        adapter = new PageFragmentAdapter(getChildFragmentManager(), items, columnCount, rowCount);
        // Keeps up to 10 pages on each side alive, so their ColumnFragments stay among the child
        // fragments that findFragmentByPosition searches.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A negative margin makes neighbouring pages overlap by 200 px, so the edges of adjacent
        // columns show beside the current one.
        viewPager.setPageMargin(-200);
        viewPager.setHorizontalFadingEdgeEnabled(true);
        viewPager.setFadingEdgeLength(50);
        viewPager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
    }

    // Returns the column page with the given index, or the last column page found
    public ColumnFragment findFragmentByPosition(int position){
        // Each ColumnFragment seen overwrites this, so with no index match the method returns the
        // last ColumnFragment in the manager's list, or null when there is none.
        ColumnFragment currentFragment = null;
        if (getChildFragmentManager() != null && getChildFragmentManager().getFragments()!=null)
            for (Fragment f: (List<Fragment>) getChildFragmentManager().getFragments())
                if (f instanceof ColumnFragment) {
                    currentFragment = (ColumnFragment) f;
                    if (currentFragment.pageIndex == position)
                        return currentFragment;
                }
        return currentFragment;
    }

    /**
     * Index of the page last treated as the one in view; it starts at 0 to match
     * setCurrentItem(0).
     */
    public int selectedPosition = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left visible page. An offset above 0.5 means the next page covers
        // most of the screen, so position 2 with offset 0.7 is handled as page 3.
        if (positionOffset > 0.5) {
            position++;
            // Leaving early when the page has not changed limits the resizing below to once per
            // change rather than once per scroll frame.
            if (position == selectedPosition)
                return;
            selectedPosition = position;

            // The page just left is reset to 131 dp, unless its first section already sits at that
            // value.
            if (findFragmentByPosition(position-1).sections.get(0).position!=dpToPx(131))
                findFragmentByPosition(position-1).setItemHeight(dpToPx(131));

            if (findFragmentByPosition(position).sections.get(0).position==dpToPx(131))
                return;
            findFragmentByPosition(position).setItemHeight(dpToPx(131));

        } else {
            // At an offset of 0.5 or less, the left page itself counts as the one in view.
            if (position == selectedPosition)
                return;
            selectedPosition = position;

            // When the right neighbour's section count equals its previousColumnSize, it gets 131
            // dp items. Otherwise every section is moved to 262 dp and handed back to its adapter.
            if (findFragmentByPosition(position+1).sections.size()==findFragmentByPosition(position+1).previousColumnSize)
                findFragmentByPosition(position+1).setItemHeight(dpToPx(131));
            else {
                if (findFragmentByPosition(position+1).sections.size()==findFragmentByPosition(position+1).previousColumnSize)
                    return;
                ColumnFragment fragment = findFragmentByPosition(position+1);
                int pos = dpToPx(262);
                for (Section section:fragment.sections)
                    section.position = pos;
                fragment.adapter.items = fragment.sections;
                fragment.adapter.notifyDataSetChanged();
            }
            // Finally the page in view gets 131 dp items.
            findFragmentByPosition(position).setItemHeight(dpToPx(131));
        }
    }
    @Override
    public void onPageScrollStateChanged(int position) {

    }
    @Override
    public void onPageSelected(int state) {

    }
}
