package app.ui2;

import android.content.Intent;

import app.chat.ChatMessage;
import app.chat.ChatUser;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import nd.d_2;

/**
 * Opens UserDetailsActivity for the author of the tapped chat message.
 */
public final class AvatarClickListener implements MessagesListAdapter.c_2 {

    public final ChatFragment fragment;

    public AvatarClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // com.stfalcon.chatkit.messages.MessagesListAdapter.c_2
    public final void a(za.b_2 chatItem) {
        ChatFragment chatFragment = this.fragment;
        // Every item is assumed to be a ChatMessage; any other type throws ClassCastException.
        ChatMessage chatMessage = (ChatMessage) chatItem;
        int classInit = ChatFragment.DEFAULT_INDEX;
        d_2.e(chatFragment, "this$0");
        Intent intent = new Intent(chatFragment.g(), UserDetailsActivity.class);
        ChatUser chatUser = chatMessage.user;
        String str;
        // A missing user or id stores a null extra; a non-numeric id throws NumberFormatException
        // from parseInt.
        intent.putExtra("userId", (chatUser == null || (str = chatUser.id) == null) ? null : Integer.valueOf(Integer.parseInt(str)));
        chatFragment.k0(intent);
    }
}
