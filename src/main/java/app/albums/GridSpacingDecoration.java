/*
 * Splits a fixed spacing among the columns of a grid so every column gets the same total
 * horizontal inset, optionally adding spacing on the outer edges as well.
 */
package app.albums;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // With spanCount 3, spacing 30 and includeEdge false, the columns get left/right insets of
        // 0/20, 10/10 and 20/0, so each item gives up 20 pixels. With includeEdge true they get
        // 30/10, 20/20 and 10/30.
        int column = position % this.spanCount;
        if (this.includeEdge) {
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;

            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }

            outRect.bottom = this.spacing;
        } else {
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;

            // Only items past the first row get a top inset, so there is no gap above the grid.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        // includeEdge starts false. It is a public field, so the edge layout is turned on by
        // setting it after construction.
        this.includeEdge = false;
    }

}
