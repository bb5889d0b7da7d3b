package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows a fixed list of prebuilt views, one per position.
 */
public final class ViewAdapter extends RecyclerView.e_2 {
    public final ArrayList<View> items;

    public ViewAdapter(ArrayList<View> items) {
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int a() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int c(int position) {
        // Returns the position unchanged; f reads the view at index viewType, so each position
        // maps to its own list entry.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void e(RecyclerView.b0_2 holder, int position) {
        // Nothing is set here; each view arrives already filled in.
        PlainViewHolder viewHolder = (PlainViewHolder) holder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.b0_2 f(RecyclerView parent, int viewType) {
        nd.d_2.e(parent, "parent");

        // viewType must be a valid index into items.
        View view = items.get(viewType);
        nd.d_2.d(view, "items[viewType]");

        return new PlainViewHolder(view);
    }

    public final static class PlainViewHolder extends RecyclerView.b0_2 {
        public PlainViewHolder(View view) {
            super(view);
        }
    }
}
