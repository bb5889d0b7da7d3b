// Stand-in for com.stfalcon.chatkit.messages.MessagesList (ChatKit, not served here): a RecyclerView that
// shows a MessagesListAdapter newest-at-the-bottom and asks it for older messages near the top.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out reversed; every scroll that shows one of the last five positions calls the
 * adapter's onNearTop.
 */
public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public <MESSAGE extends com.stfalcon.chatkit.commons.models.IMessage> void setAdapter(
            final MessagesListAdapter<MESSAGE> adapter) {
        super.setAdapter(adapter);
        adapter.attach(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                if (manager != null && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 5) {
                    adapter.onNearTop();
                }
            }
        });
    }
}
