package holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import animation.ResizeAnimation;
import ir.welrovik.app.android.boster.play.R;

/**
 * One match cell of a bracket round (layout_cell_brackets): the round title, the two sides' names,
 * scores and images. The container gets the adapter's cell width and height when the holder is
 * made; CellExpandTask later animates its height through resizeAnimation.
 */
public final class BracketCellHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final TextView title;
    public final TextView startName;
    public final TextView startScore;
    public final ImageView startImage;
    public final TextView endName;
    public final TextView endScore;
    public final ImageView endImage;
    public ResizeAnimation resizeAnimation;

    public BracketCellHolder(View itemView, int cellWidth, int cellHeight) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        title = itemView.findViewById(R.id.tvTitle);
        startName = itemView.findViewById(R.id.tvStartName);
        startScore = itemView.findViewById(R.id.tvStartScore);
        startImage = itemView.findViewById(R.id.imgStart);
        endName = itemView.findViewById(R.id.tvEndName);
        endScore = itemView.findViewById(R.id.tvEndScore);
        endImage = itemView.findViewById(R.id.imgEnd);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = cellWidth;
        params.height = cellHeight;
        container.setLayoutParams(params);
    }
}
