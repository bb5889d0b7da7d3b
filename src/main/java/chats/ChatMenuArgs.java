package chats;

import android.content.Context;

import adapters.ChatsAdapter;

/**
 * What a row of the chats list hands to its click handler (ClickHandler kind 0): the context that
 * opens the chat, and the list adapter whose selection mode decides between opening and marking.
 */
public final class ChatMenuArgs {
    public final Context context;
    public final ChatsAdapter controller;

    public ChatMenuArgs(Context context, ChatsAdapter controller) {
        this.context = context;
        this.controller = controller;
    }
}
