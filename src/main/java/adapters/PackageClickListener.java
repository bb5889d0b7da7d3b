/*
 * Handles a tap on a coin package card. It records the card's position as the adapter's selection,
 * reports the package to the adapter's listener, and redraws the list.
 */
package adapters;

import android.view.View;

public final class PackageClickListener implements View.OnClickListener {
    public final CoinAdapter adapter;
    public final int position;
    public final ir.welrovik.app.android.boster.play.models.Package item;

    public PackageClickListener(CoinAdapter adapter, int position, ir.welrovik.app.android.boster.play.models.Package item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The selection is stored before notifyDataSetChanged, so the redraw shows the new card
        // highlighted and the previous one cleared.
        adapter.selectedPosition = position;
        adapter.listener.onPackageSelected(item);
        adapter.notifyDataSetChanged();
    }
}
