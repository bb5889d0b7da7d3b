/*
 * Pull-to-refresh callback that asks the given chats list activity to load its conversations again
 * on every swipe.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;

public final class ChatsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatsListActivity activity;

    public ChatsRefreshListener(ChatsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadConversations();
    }
}
