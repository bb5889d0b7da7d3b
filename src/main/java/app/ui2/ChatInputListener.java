package app.ui2;

import com.stfalcon.chatkit.messages.MessageInput;

/**
 * Keeps the ChatFragment for the message input callback.
 */
public final class ChatInputListener implements MessageInput.AttachmentsListener {

    public final ChatFragment fragment;

    public ChatInputListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onAddAttachments() {
    }
}
