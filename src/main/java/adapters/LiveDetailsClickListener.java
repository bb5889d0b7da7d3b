/*
 * Opens LiveDetailsActivity for the live stream of a user in a UserAdapter row. The intent is
 * built with the adapter's context and carries the live id as the "liveId" extra. UserAdapter
 * attaches this listener only to users whose getLive() is non-null.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

public final class LiveDetailsClickListener implements View.OnClickListener {
    public final UserAdapter adapter;
    public final User user;

    public LiveDetailsClickListener(final UserAdapter adapter, final User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(final View view) {
        final UserAdapter adapter = this.adapter;
        final User user = this.user;
        final Intent intent = new Intent(adapter.context, (Class)LiveDetailsActivity.class);
        final Live live = user.getLive();
        // If the user has no live, "liveId" is still put on the intent, with a null value.
        intent.putExtra("liveId", (live != null) ? live.getId() : null);
        final Context context = adapter.context;
        // The activity is started only when the adapter's context is non-null.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
