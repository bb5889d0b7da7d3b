/*
 * Lists the user's conversations and keeps them live. onCreate builds a toolbar with back, title
 * and a hidden delete button, attaches a ChatsAdapter to the list, and opens a Pusher connection
 * subscribed to the user's presence channel for "newMessage" events. Each onStart reloads the
 * whole list from the API, adding one ChatDialog per conversation, and pull-to-refresh is wired to
 * ChatsRefreshListener. onConfirm is the RemoveChatAlertModalFragment callback: it drops the
 * chosen chats and leaves selection mode. Back also leaves selection mode before it leaves the
 * screen, and onDestroy disconnects the socket opened in onCreate.
 */
package ir.welrovik.app.android.boster.play.views.activities.chat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.ChatsAdapter;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.pusher.HttpAuthorizer;
import app.network.RealtimeSettings;

import app.listeners.ThemedActivity;

import app.callbacks.MenuClickListener;

import com.pusher.client.channel.Channel;

import app.ui.ChatsRefreshListener;
import app.ui.ClanMenuListener;
import app.ui.ClickListener;
import app.ui.ListCallbacks;
import chatlist.NewMessageListener;
import app.ui.PusherConnectionListener;

import chatmodels.ChatDialog;
import app.chat.ChatMessage;
import app.chat.ChatUser;

import com.stfalcon.chatkit.dialogs.DialogsList;

import com.pusher.client.connection.ConnectionState;

import retrofit2.Call;
import retrofit2.Response;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Conversation;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetConversationsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;



import app.dialogs.RemoveChatAlertModalFragment;

import com.pusher.client.PusherOptions;

import com.pusher.client.Pusher;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class ChatsListActivity
        extends ThemedActivity
        implements RemoveChatAlertModalFragment.RemoveCallBack {
    public static final int DEFAULT_VALUE = 0;
    public LinkedHashMap viewCache;
    /**
     * Set once in onCreate and read by onStart, onConfirm, onBackPressed and the API callback.
     * Each read throws Kotlin's uninitialized-property exception when the adapter is null.
     */
    public ChatsAdapter adapter;
    public ToolbarImageButton removeButton;
    /**
     * Realtime client owned by this activity: it connects in onCreate and disconnects in
     * onDestroy.
     */
    public Pusher pusher;

    public ChatsListActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chats_list);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        int buttonFlags = ToolbarImageButton.DEFAULT_FLAGS;

        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton backButton = ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ClickListener(0, this));
        backButton.applyTint();
        int textToolbarId = ToolbarTextView.DEFAULT_ID;

        int titleId = R.string.title_chats_list;
        Toolbar toolbar2 = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
        ToolbarTextView.Factory.create(this, titleId, toolbar2);

        Toolbar toolbar3 = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar3, "toolbar");
        int resourceId = R.drawable.ic_delete;
        MenuClickListener removeClickListener;
        this.removeButton = ToolbarImageButton.Factory.create(this, toolbar3, resourceId, 8388613, removeClickListener = new MenuClickListener(1, this));
        // The remove button starts hidden and is hidden again after removal and
        // when back leaves selection mode.
        this.removeButton.setVisibility(View.GONE);
        this.removeButton.applyTint();
        // The adapter is assigned here, before the check just below, so that check finds it
        // non-null and the socket setup runs.
        this.adapter = new ChatsAdapter(new ListCallbacks(this));
        ((DialogsList) this.findCachedViewById(R.id.lstContent)).setAdapter(this.adapter);
        ChatsAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe)).setOnRefreshListener(new ChatsRefreshListener(this));
            // The presence channel needs authorization. The authorizer points at
            // RealtimeSettings.chatAuthUrl() and carries a bearer header built from the stored
            // "credential" preference. When no credential is stored, the header is just "Bearer ".
            HttpAuthorizer authorizer = new HttpAuthorizer(RealtimeSettings.chatAuthUrl());
            HashMap<String, String> headers = new HashMap<>();
            StringBuilder builder = (new StringBuilder()).append("Bearer ");
            String packageName = App.packageName;
            String credential = App.ShopPreferences.getPreferences().getString("credential", "");
            Intrinsics.checkNotNull(credential);
            headers.put("Authorization", builder.append(credential).toString());
            authorizer.headers = headers;
            PusherOptions options = new PusherOptions();
            options.setAuthorizer(authorizer);
            // Encryption, host and ports all come from RealtimeSettings. The same wsPort value is
            // given as both the plain and the TLS port, so the port is the same whichever mode
            // setEncrypted selects.
            options.setEncrypted(RealtimeSettings.tls());
            options.setHost(RealtimeSettings.host());
            options.setWsPort(RealtimeSettings.wsPort());
            options.setWssPort(RealtimeSettings.wsPort());
            this.pusher = new Pusher(RealtimeSettings.key(), options);
            // ConnectionState.ALL makes PusherConnectionListener receive every connection state
            // change.
            this.pusher.connect(new PusherConnectionListener(), ConnectionState.ALL);

            // userId falls back to 0 when not stored. A stored id of 42 subscribes to
            // "presence-user-42"; the fallback gives "presence-user-0".
            int userId = App.ShopPreferences.getPreferences().getInt("userId", 0);
            Pusher clientInst = this.pusher;
            Channel channel = null;
            if (clientInst != null) {
                // No channel listener is passed here, so only the "newMessage" binding below
                // reacts to events on this channel.
                channel = clientInst.subscribePresence("presence-user-" + userId, null);
            }

            if (channel != null) {
                // Each "newMessage" event on the user's channel is handed to NewMessageListener,
                // which holds this activity.
                channel.bind("newMessage", new NewMessageListener(this));
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void onConfirm(ArrayList<String> chatIds) {
        // Receives the ids confirmed for removal, and a null list throws here. Removing each id,
        // hiding the button and leaving selection mode all happen inside the loop, so they repeat
        // for every id with the same end state. An empty list changes nothing, not even the button
        // or selection mode.
        Intrinsics.checkNotNullParameter(chatIds, "chatIds");
        for (String chatId : chatIds) {
            ChatsAdapter adapterInst = this.adapter;
            if (adapterInst == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            adapterInst.removeItem(chatId);
            this.removeButton.setVisibility(View.GONE);
            ChatsAdapter adapterInst2 = this.adapter;
            if (adapterInst2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            adapterInst2.setSelectionMode(false);
        }
    }

    @Override
    public final void onDestroy() {
        // Closes the socket opened in onCreate before the activity is torn down.
        if (this.pusher != null) {
            this.pusher.disconnect();
        }

        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloading in onStart rather than onCreate refreshes the list each time the screen
        // becomes visible again, for example after returning from another screen.
        this.loadConversations();
    }

    /**
     * First clears the adapter's items and refreshes the list so it is empty while loading, then
     * shows the swipe spinner. It then asks the API for all conversations asynchronously, and the
     * callback below adds the results. Calling it again discards everything listed so far.
     */
    public final void loadConversations() {
        ChatsAdapter adapterInst = this.adapter;
        if (adapterInst != null) {
            java.util.List items = adapterInst.items;
            if (items != null) {
                items.clear();
            }
            adapterInst.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe)).setRefreshing(true);
        ApiClient.getInstance().getService().getConversations().enqueue(new ApiErrorHandler<GetConversationsResponse>() {
            @Override
            public void onApiSuccess(Response<GetConversationsResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                GetConversationsResponse task = response.body();

                // A null body or a null conversation list adds nothing, which leaves the list
                // empty after the clear.
                if ((task != null ? task.getConversations() : null) != null) {
                    for (Conversation item : task.getConversations()) {
                        User target = item.getTarget();
                        // When a conversation has no target, String.valueOf turns the null id into
                        // the text "null", and the username and image stay null.
                        ChatUser chatUser = new ChatUser(String.valueOf(target != null ? target.getId() : null),
                                target != null ? target.getUsername() : null,
                                target != null ? target.getImage() : null);

                        ChatMessage message = new ChatMessage(
                                String.valueOf(item.getId()),
                                chatUser,
                                item.getMessage(),
                                item.getDate());
                        // For image messages the message text is also used as the image source, so
                        // both hold the same value.
                        if (Intrinsics.areEqual(item.getMessageType(), "image")) {
                            message.image = new ChatMessage.MessageImage(item.getMessage());
                        }

                        Integer unreadCount = item.getUnread_count();
                        // The dialog reuses the target user's id, name and image, and an empty
                        // ArrayList is its fourth argument. A null unread count becomes 0.
                        ChatDialog dialog = new ChatDialog(chatUser.id, chatUser.username, chatUser.image, new ArrayList(), message,
                                Integer.valueOf(unreadCount != null ? unreadCount.intValue() : 0), item.getTargetType());
                        ChatsAdapter chatsAdapter = ChatsListActivity.this.adapter;
                        if (chatsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        // newest conversations end up on top
                        chatsAdapter.items.add(0, dialog);
                        // Inserting each item at index 0 reverses the server order: conversations
                        // A, B, C are shown as C, B, A. Each insertion notifies a one-item range.
                        chatsAdapter.notifyItemRangeInserted(0, 1);
                    }
                }

            }

            @Override
            public void onResponse(Call<GetConversationsResponse> call, Response<GetConversationsResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The spinner stops only after the base handler has processed the response.
                super.onResponse(call, response);
                ((SwipeRefreshLayout) ChatsListActivity.this.findCachedViewById(R.id.swipe)).setRefreshing(false);
            }

            @Override
            public void onApiError(EnhancedResponse response) {
                // API errors go to handleErrorResponse, and the list stays as it was cleared in
                // loadConversations.
                ChatsListActivity.this.handleErrorResponse(response);
            }
        });
    }

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }

        view = this.findViewById(id);
        if (view != null) {
            cache.put(id, view);
        }

        return view;
    }

    @Override
    public final void onBackPressed() {
        ChatsAdapter adapterInst = this.adapter;
        if (adapterInst != null) {
            // In selection mode, back only leaves that mode and hides the delete button, the same
            // end state as after onConfirm. A second back then leaves the screen.
            if (adapterInst.selectionMode) {

                ChatsAdapter adapterInst2 = this.adapter;
                if (adapterInst2 != null) {
                    adapterInst2.setSelectionMode(false);
                    this.removeButton.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                super.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
