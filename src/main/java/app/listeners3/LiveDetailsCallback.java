/*
 * Loads a live stream's details into the live screen and then opens a realtime connection for it.
 * The loading dialog is dismissed on response, on failure and on API error. On success with a live
 * present, the callback fills title, user, avatar, counts, like, donate and follow states, tags
 * and comments, and attaches click listeners to them. It then builds an authorized Pusher client,
 * stores it on the activity, connects, and subscribes to the live's presence channel, binding
 * three events to one shared listener.
 */
package app.listeners3;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Tag;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.LiveDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks3.ItemActionListener;
import app.callbacks3.ItemClickListener2;
import app.listeners2.ViewClickListener;
import app.network.ApiErrorHandler;
import app.ui.handlers.DetailsClickListener;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import com.pusher.client.Pusher;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.pusher.HttpAuthorizer;
import app.network.RealtimeSettings;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.channel.PresenceChannel;

/**
 * Holds only the target activity. Each callback reads or writes that activity's progress dialog,
 * comment list, adapter and socket field.
 */
public final class LiveDetailsCallback extends ApiErrorHandler<LiveDetailsResponse> {
    public final LiveDetailsActivity activity;

    public LiveDetailsCallback(LiveDetailsActivity liveDetailsActivity) {
        super();
        this.activity = liveDetailsActivity;
    }

    @Override
    public final void onResponse(Call<LiveDetailsResponse> apiCall, Response<LiveDetailsResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Dismissed before the base handler runs, so the dialog is gone whatever the response
        // holds.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResponse(apiCall, apiResponse);
    }

    @Override
    public final void onFailure(Call<LiveDetailsResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is dismissed here as well as in onResponse, and dismiss is called only when
        // the field is not null.
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<LiveDetailsResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        LiveDetailsActivity liveDetailsActivity = this.activity;
        LiveDetailsResponse liveDetailsResponse = apiResponse.body();
        PresenceChannel socketChannel = null;
        // Nothing is shown or connected when the body or its live is null.
        if ((liveDetailsResponse != null ? liveDetailsResponse.getLive() : null) != null) {
            Live live = liveDetailsResponse.getLive();
            ((TextView) liveDetailsActivity.findCachedViewById(R.id.tvTitle)).setText(live.getTitle());
            TextView textView = (TextView) liveDetailsActivity.findCachedViewById(R.id.tvUsername);
            User user = live.getUser();
            textView.setText(user != null ? user.getUsername() : null);
            Context applicationContext = liveDetailsActivity.getApplicationContext();
            RequestManager requestManager = Glide.with(applicationContext);
            User user2 = live.getUser();
            ((RequestBuilder) requestManager.load(user2 != null ? user2.getImage() : null).circleCrop()).into((ImageView) liveDetailsActivity.findCachedViewById(R.id.imgUser));
            ((TextView) liveDetailsActivity.findCachedViewById(R.id.tvLike)).setText(liveDetailsResponse.getLive().getLikesCount());
            ((TextView) liveDetailsActivity.findCachedViewById(R.id.tvDonate)).setText(liveDetailsResponse.getLive().getDonatesCount());
            if (liveDetailsResponse.getLiked() != null) {
                Integer liked = liveDetailsResponse.getLiked();
                // Only a value of 1 counts as liked; for example, 0 or 2 leaves the box unchecked.
                boolean z = liked != null && liked.intValue() == 1;
                CheckBox checkBox = (CheckBox) liveDetailsActivity.findCachedViewById(R.id.chkLike);
                checkBox.setChecked(z);
            }
            if (liveDetailsResponse.getDonated() != null) {
                Integer donated = liveDetailsResponse.getDonated();
                boolean z2 = donated != null && donated.intValue() == 1;
                CheckBox checkBox2 = (CheckBox) liveDetailsActivity.findCachedViewById(R.id.chkDonate);
                checkBox2.setChecked(z2);
                CheckBox checkBox3 = (CheckBox) liveDetailsActivity.findCachedViewById(R.id.chkDonate);
                // Once donated, the box stays checked and disabled, so the donate action cannot be
                // triggered from it again.
                checkBox3.setEnabled(!z2);
            }
            ((CheckBox) liveDetailsActivity.findCachedViewById(R.id.chkLike)).setOnClickListener(new ItemClickListener2(1, liveDetailsActivity, live));
            ((CheckBox) liveDetailsActivity.findCachedViewById(R.id.chkDonate)).setOnClickListener(new ViewClickListener(2, liveDetailsActivity));
            ToggleButton toggleButton = (ToggleButton) liveDetailsActivity.findCachedViewById(R.id.btnFollow);
            Integer followed = liveDetailsResponse.getFollowed();
            toggleButton.setChecked(followed != null && followed.intValue() == 1);
            ((ToggleButton) liveDetailsActivity.findCachedViewById(R.id.btnFollow)).setOnClickListener(new ItemActionListener(liveDetailsActivity, live, 1));
            if (live.getTags() != null) {
                ArrayList<Tag> tags = live.getTags();
                HashtagView hashtagView = (HashtagView) liveDetailsActivity.findCachedViewById(R.id.hashTagView);
                hashtagView.setData(tags, new HashtagFormatter());
            }
            if (liveDetailsResponse.getComments() != null) {
                // Comments are appended to the existing list, not put in its place, so any rows
                // already in the activity stay.
                liveDetailsActivity.comments.addAll(liveDetailsResponse.getComments());
                RecyclerView.Adapter adapter = liveDetailsActivity.commentAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            HashtagView tagView = (HashtagView) liveDetailsActivity.findCachedViewById(R.id.hashTagView);
            LiveTagClickListener tagClickListener = new LiveTagClickListener(liveDetailsActivity);
            tagView.addOnTagClickListener(tagClickListener);
            ((LinearLayout) liveDetailsActivity.findCachedViewById(R.id.layoutUser)).setOnClickListener(new DetailsClickListener(1, liveDetailsActivity, live));
            // The authorizer sends a bearer token from stored preferences when the client joins
            // the presence channel.
            HttpAuthorizer authorizer = new HttpAuthorizer(RealtimeSettings.chatAuthUrl() + "?app_version=131&os=android");
            HashMap hashMap = new HashMap();
            StringBuilder authHeader = new StringBuilder("Bearer ");
            // An empty default turns a missing credential into the header "Bearer " with nothing
            // after it.
            String string = App.AppSession.getPreferences().getString("credential", "");
            Intrinsics.checkNotNull(string);
            hashMap.put("Authorization", authHeader.append(string).toString());
            authorizer.headers = hashMap;
            PusherOptions socketOptions = new PusherOptions();
            socketOptions.setAuthorizer(authorizer);
            socketOptions.setUseTLS(RealtimeSettings.tls());
            socketOptions.setHost(RealtimeSettings.host());
            socketOptions.setWsPort(RealtimeSettings.wsPort());
            // The same port setting is used for plain and TLS sockets.
            socketOptions.setWssPort(RealtimeSettings.wsPort());
            Pusher wskt = new Pusher(RealtimeSettings.key(), socketOptions);
            // The client is stored on the activity before connecting, so the activity can reach it
            // later.
            liveDetailsActivity.disposable = wskt;
            // Connection changes in every state go to the logging listener.
            wskt.connect(new PusherConnectionLogger(), ConnectionState.ALL);
            // Subscribe to the live's presence channel for realtime events
            PusherChannelListener liveChatChannelEventListener = new PusherChannelListener(liveDetailsActivity);
            Pusher webSocketClient = liveDetailsActivity.disposable;
            if (webSocketClient != null) {
                // Pusher needs the presence- prefix for presence channels; for example, liveId 42
                // gives presence-live-42.
                socketChannel = webSocketClient.subscribePresence(new StringBuilder("presence-live-").append(liveDetailsActivity.liveId).toString(), liveChatChannelEventListener);
            }
            if (socketChannel != null) {
                // Like, comment and donate events all go to the listener passed at subscription,
                // which must tell them apart by event name.
                socketChannel.bind("newLike", liveChatChannelEventListener);
            }
            if (socketChannel != null) {
                socketChannel.bind("newComment", liveChatChannelEventListener);
            }
            if (socketChannel != null) {
                socketChannel.bind("newDonate", liveChatChannelEventListener);
            }
        }
    }
}
