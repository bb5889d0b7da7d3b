package app.ui2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Keeps the ChatFragment for the message list adapter's click callback.
 */
public final class ChatClickListener implements MessagesListAdapter.SelectionListener {

    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onSelectionChanged(int count) {
    }
}
