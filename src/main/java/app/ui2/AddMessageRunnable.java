/*
 * Adds one chat message to a ChatFragment's message list when run, so the call can be handed to
 * anything that takes a Runnable. The fragment's adapter must already be set; if it is still null,
 * run throws instead of adding.
 */
package app.ui2;

import app.chat.ChatMessage;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AddMessageRunnable implements Runnable {

    public final ChatFragment fragment;
    public final ChatMessage message;

    public AddMessageRunnable(ChatMessage chatMessage, ChatFragment chatFragment) {
        this.fragment = chatFragment;
        this.message = chatMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatFragment chatFragment = this.fragment;
        ChatMessage chatMessage = this.message;
        // Kotlin's Intrinsics checks throw at once if either captured reference is null.
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        Intrinsics.checkNotNullParameter(chatMessage, "$message");
        MessagesListAdapter<ChatMessage> messagesListAdapter = chatFragment.adapter;
        if (messagesListAdapter != null) {
            // addToStart puts the message at the start of the chatkit list, where the newest
            // messages go.
            messagesListAdapter.addToStart(chatMessage);
        } else {
            // An unset adapter is reported as an uninitialized property. This call always throws,
            // so the `throw null` after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
