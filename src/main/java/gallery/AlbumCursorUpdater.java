/*
 * Runnable that moves a cursor to the position held in activity.r.d and syncs the album popup to
 * that position. It then hands a MediaItem built from that row to activity.Z.
 */
package gallery;

import android.database.Cursor;

import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.y0;

import app.albums.CursorPopup;
import app.media.MediaFilter;
import media.MediaItem;

import com.zhihu.matisse.ui.MatisseActivity;

public final class AlbumCursorUpdater implements Runnable {
    public final MatisseActivity activity;
    public final Cursor cursor;

    @Override
    public final void run() {
        // The cursor must be on this row before MediaItem.fromCursor reads it below. The same
        // position drives the popup selection.
        cursor.moveToPosition(this.activity.r.d);
        MatisseActivity activity = this.activity;
        CursorPopup albumPopup = activity.v;
        int position = activity.r.d;
        y0 popup = albumPopup.popup;
        DropDownListView listView = popup.f;
        // Move the popup's list selection to the current album while it is showing
        if(popup.a() && listView != null) {
            listView.setListSelectionHidden(false);
            listView.setSelection(position);
            // Choice mode 0 is AbsListView.CHOICE_MODE_NONE, and in that mode no item is checked.
            if(listView.getChoiceMode() != 0)
                listView.setItemChecked(position, true);
        }
        albumPopup.selectItem(activity, position);
        MediaItem item = MediaItem.fromCursor(cursor);
        // A capture item's count grows by one only when the shared MediaFilter instance has
        // captureEnabled set.
        if(item.isCapture() && MediaFilter.Holder.instance.captureEnabled)
            ++item.count;
        this.activity.Z(item);
    }

    public AlbumCursorUpdater(MatisseActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }
}
