/*
 * Applies a live-details response to the on-screen controller service. It fills the like and
 * donate counters, appends the returned comments and refreshes the adapter, and then opens a
 * realtime connection. The client for that connection is kept in service.pusher and subscribed to
 * the live's presence channel, where one PusherListener takes both presence changes and the
 * newLike, newComment and newDonate events.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.LiveDetailsResponse;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;

import java.util.HashMap;

import retrofit2.Response;

import com.pusher.client.Pusher;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import app.pusher.HttpAuthorizer;
import app.network.RealtimeSettings;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.channel.PresenceChannel;

public final class LiveDetailsCallback extends ApiErrorHandler<LiveDetailsResponse> {
	public final OnScreenControllerService service;

	public LiveDetailsCallback(OnScreenControllerService service) {
		this.service = service;
	}

	@Override
	public final void onApiError(EnhancedResponse enhancedResponse) {
	}

	@Override
	public final void onApiSuccess(Response<LiveDetailsResponse> response) {
		Intrinsics.checkNotNullParameter(response, "response");
		OnScreenControllerService service = this.service;
		LiveDetailsResponse details = response.body();
		service.getClass();
		PresenceChannel channel = null;
		// Both the body and its live must be present; otherwise the counters, the comments and the
		// realtime connection are all left untouched.
		if ((details != null ? details.getLive() : null) != null) {
			Live live = details.getLive();
			TextView textView = service.likesCountView;
			if (textView != null) {
				textView.setText(live.getLikesCount());
			}
			TextView textView2 = service.donatesCountView;
			if (textView2 != null) {
				textView2.setText(live.getDonatesCount());
			}
			if (details.getComments() != null) {
				// Comments are appended to whatever the list already holds, and the adapter is
				// notified only when the response carries comments.
				service.comments.addAll(details.getComments());
				RecyclerView.Adapter adapter = service.commentsAdapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			// Connects to the live's presence channel with the user's bearer token
			HttpAuthorizer authorizer = new HttpAuthorizer(RealtimeSettings.chatAuthUrl() + "?app_version=131&os=android");
			HashMap<String, String> hashMap = new HashMap<>();
			StringBuilder builder = new StringBuilder("Bearer ");
			// With no stored credential the default empty string is used, giving a header of
			// "Bearer " alone.
			String credential = App.ShopPreferences.getPreferences().getString("credential", "");
			Intrinsics.checkNotNull(credential);
			hashMap.put("Authorization", builder.append(credential).toString());
			authorizer.headers = hashMap;
			PusherOptions options = new PusherOptions();
			options.setAuthorizer(authorizer);
			options.setUseTLS(RealtimeSettings.tls());
			options.setHost(RealtimeSettings.host());
			options.setWsPort(RealtimeSettings.wsPort());
			// The secure and plain WebSocket ports are both set from wsPort, so the TLS flag alone
			// decides which protocol is used on that port.
			options.setWssPort(RealtimeSettings.wsPort());
			Pusher pusherClient = new Pusher(RealtimeSettings.key(), options);
			// The client is stored before subscribing because the subscription below reads it back
			// from service.pusher.
			service.pusher = pusherClient;
			PusherConnectionListener connectionListener = new PusherConnectionListener();
			ConnectionState allStates = ConnectionState.ALL;
			// ConnectionState.ALL makes PusherConnectionListener log every state transition, not
			// only reaching the connected state.
			pusherClient.connect(connectionListener, allStates);
			PusherListener pusherListener = new PusherListener(service);
			Pusher pusher = service.pusher;
			if (pusher != null) {
				// The channel name is the prefix followed by the live id; a live id of 42 gives
				// "presence-live-42".
				channel = pusher.subscribePresence(
						new StringBuilder("presence-live-").append(service.liveId).toString(),
						pusherListener);
			}
			if (channel != null) {
				channel.bind("newLike", pusherListener);
			}
			if (channel != null) {
				channel.bind("newComment", pusherListener);
			}
			if (channel != null) {
				channel.bind("newDonate", pusherListener);
			}
		}
	}
}
