package app.ui2;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.models.Message;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.SendMessageResponse;

import app.chat.ChatMessage;
import app.network.ApiErrorHandler;

import nd.d_2;

/**
 * Handles a resend result the same way as SendMessageCallback: remove the row on error, adopt the
 * server id on success.
 */
public final class RetrySendMessageCallback extends ApiErrorHandler {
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
            // The row is found by the current id; a negative position means it is not shown and
            // nothing changes.
            int position = messagesListAdapter.h(this.message.id);
            if (position >= 0) {
                messagesListAdapter.d.remove(position);
                messagesListAdapter.a.e(position, 1);
                messagesListAdapter.l();
                return;
            }
            return;
        }
        // A null adapter ends in throw null, raising NullPointerException.
        d_2.j("adapter");
        throw null;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(mf.f0_2<SendMessageResponse> apiResponse) {
        Message message;
        d_2.e(apiResponse, "response");
        // A missing body, item or id leaves the message and its row untouched.
        SendMessageResponse sendMessageResponse = apiResponse.b;
        String str = null;
        if (!(sendMessageResponse == null || (message = sendMessageResponse.getItem()) == null)) {
            str = message.getId();
        }
        if (str != null) {
            ChatMessage chatMessage = this.message;
            // The old id is kept because the row is looked up by it after the server id is
            // assigned.
            String str2 = chatMessage.id;
            chatMessage.id = str;
            MessagesListAdapter messagesListAdapter = this.chatFragment.adapter;
            if (messagesListAdapter != null) {
                int position = messagesListAdapter.h(str2);
                if (position >= 0) {
                    // The row is replaced by a new wrapper for the same message, which now carries
                    // the server id.
                    MessagesListAdapter.e_2 wrapper = new MessagesListAdapter.e_2(chatMessage);
                    messagesListAdapter.d.set(position, wrapper);
                    messagesListAdapter.a.c(position);
                    return;
                }
                return;
            }
            d_2.j("adapter");
            throw null;
        }
    }
}
