/*
 * Handles the server reply to sending a chat message that is already shown in the ChatFragment's
 * list. On an error, the message's row is removed. On success, the message takes the id the server
 * returned and its row is redrawn. Both paths find the row through the adapter by id. The message
 * must therefore still carry the id it was added with when the reply arrives.
 */
package app.ui2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.models.Message;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.SendMessageResponse;

import app.chat.ChatMessage;
import app.network.ApiErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class RetrySendMessageCallback extends ApiErrorHandler<SendMessageResponse> {
    public final ChatFragment chatFragment;
    public final ChatMessage message;

    public RetrySendMessageCallback(ChatMessage message, ChatFragment chatFragment) {
        this.message = message;
        this.chatFragment = chatFragment;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse response) {
        MessagesListAdapter messagesListAdapter = this.chatFragment.adapter;
        if (messagesListAdapter != null) {
            // getMessagePositionById returns a negative position when no row has this id. In that
            // case nothing is removed.
            int position = messagesListAdapter.getMessagePositionById(this.message.id);
            if (position >= 0) {
                // items is changed directly, so the removal must be announced with
                // notifyItemRangeRemoved and the date headers recounted. Otherwise the list and
                // its headers go out of step with the data.
                messagesListAdapter.items.remove(position);
                messagesListAdapter.notifyItemRangeRemoved(position, 1);
                messagesListAdapter.recountDateHeaders();
                return;
            }
            return;
        }
        // If the adapter was never set, this throws as an uninitialized property.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(retrofit2.Response<SendMessageResponse> apiResponse) {
        Message message;
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        SendMessageResponse sendMessageResponse = apiResponse.body();
        String str = null;
        // The new id is taken only when the body and its item are both present. A missing body,
        // item or id leaves the message untouched.
        if (!(sendMessageResponse == null || (message = sendMessageResponse.getItem()) == null)) {
            str = message.getId();
        }
        if (str != null) {
            ChatMessage chatMessage = this.message;
            // The old id is kept because the row is still found under it. For example, with local
            // id "5" and server id "981", the lookup uses "5" and the row is rewrapped carrying
            // "981".
            String str2 = chatMessage.id;
            // The shared message object takes the new id before the lookup. It keeps that id even
            // if the row is not found or the adapter is unset.
            chatMessage.id = str;
            MessagesListAdapter messagesListAdapter = this.chatFragment.adapter;
            if (messagesListAdapter != null) {
                int position = messagesListAdapter.getMessagePositionById(str2);
                if (position >= 0) {
                    // A new Wrapper replaces the old item at the same position, and
                    // notifyItemChanged redraws only that row.
                    MessagesListAdapter.Wrapper wrapper = new MessagesListAdapter.Wrapper(chatMessage);
                    messagesListAdapter.items.set(position, wrapper);
                    messagesListAdapter.notifyItemChanged(position);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
