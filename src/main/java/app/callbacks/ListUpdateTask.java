/*
 * Runnable that carries one deferred UI change, picked by action, with an owner and an argument
 * whose types depend on that action. Action 0 removes a user from an OnScreenControllerService's
 * online set and rewrites its counter, and any other value puts a ChatDialog at the head of a
 * ChatsListActivity's chat list. PusherListener posts action 0 to the service's handler when a
 * user unsubscribes.
 */
package app.callbacks;

import android.content.ContextWrapper;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;

import adapters.ChatsAdapter;
import chatmodels.ChatDialog;
import kotlin.jvm.internal.Intrinsics;
import app.realtime.UserKey;

public final class ListUpdateTask implements Runnable {
    // Selects which UI update this task performs
    public final int action;
    /**
     * Cast in run to the class the action expects; a mismatch throws ClassCastException there.
     */
    public final ContextWrapper owner;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A user left: remove it and refresh the online counter
                OnScreenControllerService onScreenControllerService = (OnScreenControllerService) this.owner;
                UserKey userKey = (UserKey) this.argument;
                Intrinsics.checkNotNullParameter(onScreenControllerService, "this$0");
                Intrinsics.checkNotNullParameter(userKey, "$user");
                // A user that is not in the set is ignored and the counter is left as is, so a
                // repeated leave event changes nothing.
                if (onScreenControllerService.onlineUsers.contains(userKey)) {
                    onScreenControllerService.onlineUsers.remove(userKey);
                    TextView textView = onScreenControllerService.onlineCountView;
                    // The set is already updated when there is no counter view; only the display
                    // is skipped.
                    if (textView == null) {
                        return;
                    }
                    textView.setText(String.valueOf(onScreenControllerService.onlineUsers.size()));
                    return;
                }
                return;
            default:
                // Inserts a new dialog at the top of the chat list
                ChatsListActivity chatsListActivity = (ChatsListActivity) this.owner;
                ChatDialog chatDialog = (ChatDialog) this.argument;
                Intrinsics.checkNotNullParameter(chatsListActivity, "this$0");
                Intrinsics.checkNotNullParameter(chatDialog, "$dialog");
                ChatsAdapter chatListAdapter = chatsListActivity.adapter;
                if (chatListAdapter != null) {
                    chatListAdapter.items.add(0, chatDialog);
                    // Reports exactly the one row added at position 0, e.g. a list of 5 becomes 6
                    // with the old first item now at position 1.
                    chatListAdapter.notifyItemRangeInserted(0, 1);
                    return;
                } else {
                    // An adapter not yet assigned throws here instead of the dialog being dropped.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
        }
    }

    public ListUpdateTask(ContextWrapper owner, Object argument, int action) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }
}
