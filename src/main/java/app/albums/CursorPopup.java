/*
 * Shows a cursor-backed list of albums in a ListPopupWindow. When an entry is picked, it closes
 * the popup, reads the album at that row and writes its name into a label, fading the label in the
 * first time. The adapter and label fields are public and must both be assigned before any entry
 * is picked. DropdownClickListener sizes and opens the same popup.
 */
package app.albums;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import ir.welrovik.app.android.boster.play.R;

public final class CursorPopup {

    public CursorAdapter adapter;
    public TextView label;
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public ListPopupWindow popup;

    public CursorPopup(Context context) {
        popup = new ListPopupWindow(
                context,
                null,
                R.attr.listPopupWindowStyle,
                0
        );

        popup.A = true;
        popup.B.setFocusable(true);

        // Pixel sizes are derived from dp by the screen density. At density 2.0, 216 gives 432, 16
        // gives 32 and -48 gives -96.
        float density = context.getResources().getDisplayMetrics().density;
        popup.p((int) (216f * density));
        popup.i = (int) (density * 16f);
        popup.j((int) (density * -48f));

        // Local selection handling runs before the optional external listener, so that listener
        // sees the popup already dismissed and the label updated.
        popup.s = (parent, s, position, id) -> {
            // Notify item selected
            selectItem(parent.getContext(), position);

            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(parent, s, position, id);
            }
        };
    }

    public final void selectItem(Context context, int position) {
        // Dismiss popup
        popup.dismiss();

        // Get album
        Cursor cursor = adapter.getCursor();
        // Moves the shared cursor to the chosen row before mb.a_2.b reads it, so the album comes
        // from that row.
        cursor.moveToPosition(position);

        mb.a_2 album = mb.a_2.b(cursor);

        // Get album name
        String albumName;
        // When album.a() holds, a localized string replaces the stored name f.
        if (album.a()) {
            albumName = context.getString(R.string.album_name_all);
        } else {
            albumName = album.f;
        }

        // Update label
        if (label.getVisibility() == View.VISIBLE) {
            label.setText(albumName);
        } else {
            // Setting alpha to 0 before making the label visible lets the animation fade it in
            // instead of popping it on. Later selections find it visible and skip the fade.
            label.setAlpha(0f);
            label.setVisibility(View.VISIBLE);
            label.setText(albumName);

            label.animate()
                    .alpha(1f)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                    .start();
        }
    }
}
