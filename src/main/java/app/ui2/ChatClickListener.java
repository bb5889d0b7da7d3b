package app.ui2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Keeps the ChatFragment for the message list adapter's click callback.
 */
public final class ChatClickListener implements MessagesListAdapter.d_2 {

    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }
}
