/*
 * Runnable that resizes one bracket cell's container to a height taken from its Section, over 200
 * ms at a constant rate. The adapter posts it after binding, and it stores the animation on the
 * holder.
 */
package app.brackets;

import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import animation.ResizeAnimation;
import holders.BracketCellHolder;

public final class CellExpandTask implements Runnable {
    public final BracketCellAdapter adapter;
    public final BracketCellHolder holder;
    public final int position;

    public CellExpandTask(BracketCellAdapter adapter, BracketCellHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    // Animates the cell container from its current height to the item's target size.
    @Override
    public final void run() {
        // The Section's position field is used as the target height. For example, a value of 240
        // animates a container now 120 high up to 240.
        int targetHeight = adapter.items.get(position).position;
        RelativeLayout layout = holder.container;
        holder.resizeAnimation = new ResizeAnimation(layout, layout.getHeight(), targetHeight);
        holder.resizeAnimation.setInterpolator(new LinearInterpolator());
        holder.resizeAnimation.setDuration(200L);
        holder.container.setAnimation(holder.resizeAnimation);
        holder.container.startAnimation(holder.resizeAnimation);
    }
}
