/*
 * Opens a user's details screen when a message view in the chat list is clicked. The message
 * author's id goes into the intent as the "userId" extra. The id is parsed from the ChatUser's
 * string id into an Integer. A message with no user, or a user with no id, puts a null "userId"
 * extra instead.
 */
package app.ui2;

import android.content.Intent;

import app.chat.ChatMessage;
import app.chat.ChatUser;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarClickListener implements MessagesListAdapter.OnMessageViewClickListener<ChatMessage> {

    public final ChatFragment fragment;

    public AvatarClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // com.stfalcon.chatkit.messages.MessagesListAdapter.OnMessageViewClickListener
    public final void onMessageViewClick(android.view.View view, ChatMessage chatItem) {
        ChatFragment chatFragment = this.fragment;
        ChatMessage chatMessage = (ChatMessage) chatItem;
        int classInit = ChatFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        Intent intent = new Intent(chatFragment.getActivity(), UserDetailsActivity.class);
        ChatUser chatUser = chatMessage.user;
        String str;
        // For example, user id "42" becomes Integer 42 under "userId". An id that is not a whole
        // number makes Integer.parseInt throw NumberFormatException on the click.
        intent.putExtra("userId", (chatUser == null || (str = chatUser.id) == null) ? null : Integer.valueOf(Integer.parseInt(str)));
        chatFragment.startActivity(intent);
    }
}
