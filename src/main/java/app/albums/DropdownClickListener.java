/*
 * On a click, sizes the owner's popup to fit at most six album rows and then opens it.
 */
package app.albums;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import ir.welrovik.app.android.boster.play.R;

public final class DropdownClickListener implements View.OnClickListener {

    public final CursorPopup owner;

    @Override
    public final void onClick(View view) {
        // Get list item height
        int itemHeight = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);

        ListPopupWindow popup = owner.popup;

        // Set height
        int height;
        // Height is the row height times the item count, capped at six rows. With 56-pixel rows,
        // ten albums give 336, three give 168 and an empty adapter gives 0.
        if (owner.adapter.getCount() > 6) {
            height = itemHeight * 6;
        } else {
            height = itemHeight * owner.adapter.getCount();
        }

        if (height < 0 && -2 != height && -1 != height) {
            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
        }

        popup.g = height;

        // Show
        owner.popup.u0();
    }

    public DropdownClickListener(CursorPopup owner) {
        this.owner = owner;
    }
}
