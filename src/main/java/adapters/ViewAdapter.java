/*
 * Shows a fixed list of views that are built beforehand, one view per position. getItemViewType
 * returns the position, so onCreateViewHolder receives the index and wraps the view stored there.
 * Nothing is inflated or bound.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewAdapter extends RecyclerView.Adapter {
    public final ArrayList<View> items;

    public ViewAdapter(ArrayList<View> items) {
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returns the position unchanged; onCreateViewHolder reads the view at index viewType, so each position
        // maps to its own list entry.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound here: each view is fully prepared before it goes into the list.
        PlainViewHolder viewHolder = (PlainViewHolder) holder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        // The stored view itself becomes the row, so an index outside the list throws here.
        View view = items.get(viewType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "items[viewType]");

        return new PlainViewHolder(view);
    }

    public final static class PlainViewHolder extends RecyclerView.ViewHolder {
        public PlainViewHolder(View view) {
            super(view);
        }
    }
}
