/*
 * Handles the preview's play button by asking the system to show the item's uri in any app that
 * handles video. When no such app exists, it shows a short toast instead of crashing.
 */
package preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.media.MediaItem;

import ir.welrovik.app.android.boster.play.R;

public final class PreviewVideoClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final MediaItem item;

    public PreviewVideoClickListener(final PreviewFragment fragment, final MediaItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(item.uri, "video/*");
        try {
            fragment.startActivity(i);
        } catch (final ActivityNotFoundException activityNotFoundExc) {
            // Reached when no installed activity can handle the intent.
            Toast.makeText(fragment.getContext(), R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
        }
    }
}
