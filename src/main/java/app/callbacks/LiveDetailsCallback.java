package app.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.LiveDetailsResponse;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;

import java.util.HashMap;

import mf.f0_2;

import app.ads.zs;

import app.network.ApiErrorHandler;

/**
 * Fills the overlay with live stats and comments, then subscribes to the live's channel. API
 * errors are ignored without feedback.
 */
public final class LiveDetailsCallback extends ApiErrorHandler<LiveDetailsResponse> {
	public final OnScreenControllerService service;

	public LiveDetailsCallback(OnScreenControllerService service) {
		this.service = service;
	}

	@Override
	public final void onApiError(EnhancedResponse enhancedResponse) {
	}

	@Override
	public final void onApiSuccess(f0_2<LiveDetailsResponse> response) {
		nd.d_2.e(response, "response");
		OnScreenControllerService service = this.service;
		LiveDetailsResponse details = response.b;
		service.getClass();
		sa.g_2 channel = null;
		// If the live is missing, nothing is updated and no channel is opened.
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
				// Comments are appended, not replaced, so handling a second response duplicates
				// them.
				service.comments.addAll(details.getComments());
				RecyclerView.Adapter adapter = service.commentsAdapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			// Connects to the live's presence channel with the user's bearer token
			wa.b_2 authorizer = new wa.b_2("https://api.service.example/chat/auth?app_version=131&os=android");
			HashMap<String, String> hashMap = new HashMap<>();
			StringBuilder builder = android.support.v4.media.a_2.c("Bearer ");
			// With no stored credential, the header is just "Bearer " with an empty token.
			String credential = App.ShopPreferences.getPreferences().getString("credential", "");
			nd.d_2.c(credential);
			hashMap.put("Authorization", builder.append(credential).toString());
			authorizer.b = hashMap;
			qa.c_2 options = new qa.c_2();
			options.g = authorizer;
			options.d = true;
			options.a = "ws.service.example";
			options.b = 6001;
			options.c = 6001;
			// The client is stored on the service before listeners and subscriptions are attached.
			zs pusherClient = new zs("YOUR_PUSHER_APP_KEY", options);
			service.pusher = pusherClient;
			PusherConnectionListener connectionListener = new PusherConnectionListener();
			ta.b_2 allStates = ta.b_2.ALL;
			// The connection listener receives every state change, not just failures.
			pusherClient.a(connectionListener, allStates);
			PusherListener pusherListener = new PusherListener(service);
			zs pusher = service.pusher;
			if (pusher != null) {
				// The channel name is the prefix plus the live id. For example, liveId 42 gives
				// "presence-live-42".
				channel = pusher.c(
						android.support.v4.media.a_2.c("presence-live-").append(service.liveId).toString(),
						pusherListener);
			}
			if (channel != null) {
				// One listener handles the subscription and all three events. Without a channel,
				// no events are bound.
				channel.f("newLike", pusherListener);
			}
			if (channel != null) {
				channel.f("newComment", pusherListener);
			}
			if (channel != null) {
				channel.f("newDonate", pusherListener);
			}
		}
	}
}
