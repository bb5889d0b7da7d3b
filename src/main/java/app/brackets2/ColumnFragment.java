package app.brackets2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.brackets.BracketCellAdapter;
import app.model.ItemList;
import app.model.Section;

/**
 * One round of the bracket: its matches in a vertical list. The first round's cells are 131 dp
 * high and later rounds' 262 dp, so each match sits beside the two it follows; BracketsFragment
 * changes the heights as the rounds are paged through (setItemHeight).
 */
public final class ColumnFragment extends Fragment {
    public ArrayList<Section> sections;
    public BracketCellAdapter adapter;
    public int pageIndex;
    /** Match count of the round before this one (0 for the first round). */
    public int previousColumnSize;

    public static ColumnFragment newInstance(ItemList column, int pageIndex, int previousColumnSize) {
        ColumnFragment fragment = new ColumnFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("column", column);
        arguments.putInt("pageIndex", pageIndex);
        arguments.putInt("previousColumnSize", previousColumnSize);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        ItemList column = (ItemList) arguments.getSerializable("column");
        this.sections = new ArrayList<>(column.items);
        this.pageIndex = arguments.getInt("pageIndex");
        this.previousColumnSize = arguments.getInt("previousColumnSize");
        int height = dpToPx(this.pageIndex == 0 ? 131 : 262);
        for (Section section : this.sections) {
            section.position = height;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        this.adapter = new BracketCellAdapter(inflater.getContext(), this.sections);
        this.adapter.cellWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        this.adapter.cellHeight = dpToPx(131);
        list.setAdapter(this.adapter);
        return list;
    }

    /** Gives every match of this round the height in pixels and redraws the list. */
    public final void setItemHeight(int height) {
        for (Section section : this.sections) {
            section.position = height;
        }
        if (this.adapter != null) {
            this.adapter.items = this.sections;
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Same scale as BracketsFragment.dpToPx, so both compare equal pixel values. */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
