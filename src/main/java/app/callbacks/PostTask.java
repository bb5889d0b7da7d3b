/*
 * Runnable for deferred UI updates, dispatched by action: 0 adds a user to an
 * OnScreenControllerService's online set and shows the new size, 1 asks a ChatsListActivity's
 * adapter to update one chat by a string key, and any other value shows a user count on a
 * ClanDetailsActivity. The owner and argument are cast in run to the types the chosen action
 * needs, so a mismatch throws ClassCastException. PusherListener posts action 0 to the service's
 * handler when a user subscribes.
 */
package app.callbacks;

import android.content.ContextWrapper;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;

import adapters.ChatsAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.realtime.UserKey;

import java.util.ArrayList;
import java.util.Collection;

public final class PostTask implements Runnable {
    // Selects which UI update this task performs
    public final int action;
    public final ContextWrapper owner;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A user joined: add it and refresh the online counter
                OnScreenControllerService onScreenControllerService = (OnScreenControllerService) this.owner;
                UserKey userKey = (UserKey) this.argument;
                Intrinsics.checkNotNullParameter(onScreenControllerService, "this$0");
                Intrinsics.checkNotNullParameter(userKey, "$user");
                // Added without a contains check, unlike the removal task; the shown count is
                // whatever size the set reports after the add.
                onScreenControllerService.onlineUsers.add(userKey);
                TextView textView = onScreenControllerService.onlineCountView;
                if (textView == null) {
                    return;
                }
                textView.setText(String.valueOf(onScreenControllerService.onlineUsers.size()));
                return;
            case 1:
                ChatsListActivity chatsListActivity = (ChatsListActivity) this.owner;
                // Not null-checked, so a null key reaches updateChat as is.
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(chatsListActivity, "this$0");
                ChatsAdapter chatClicks = chatsListActivity.adapter;
                if (chatClicks != null) {
                    chatClicks.updateChat(str);
                    return;
                } else {
                    // Throws when the activity's adapter has not been assigned yet.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            default:
                ClanDetailsActivity clanDetailsActivity = (ClanDetailsActivity) this.owner;
                // Only the list's size is used: a list of 3 ids fills the online string with 3.
                Collection collection = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(clanDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(collection, "$userIds");
                ((TextView) clanDetailsActivity.findCachedViewById(R.id.tvOnlineCount)).setText(clanDetailsActivity.getString(R.string.online, Integer.valueOf(collection.size())));
                return;
        }
    }

    public PostTask(ContextWrapper owner, Object argument, int action) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }
}
