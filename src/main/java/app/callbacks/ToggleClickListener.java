/*
 * Handles a click in one of three ways chosen by kind, casting owner and extra to the types that
 * branch needs: toggling the microphone mute for the on-screen service, opening a clan from chat
 * data, or accepting a notification.
 */
package app.callbacks;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Notification;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;

import app.adapters.NotificationAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
	/**
	 * 0 is the mute toggle, 1 the clan link, and any other value the notification accept.
	 */
	public final int kind;
	public final Object owner;
	public final Object extra;

	public ToggleClickListener(int kind, Object owner, Object extra) {
		this.kind = kind;
		this.owner = owner;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				OnScreenControllerService service = (OnScreenControllerService) owner;
				ImageView imageView = (ImageView) extra;
				Intrinsics.checkNotNullParameter(service, "this$0");
				AudioManager audioManager = service.audioManager;
				// The audio manager must exist; a null one throws here before any mute state is
				// read.
				Intrinsics.checkNotNull(audioManager);
				int resourceID;
				if (!audioManager.isMicrophoneMute()) {
					audioManager = service.audioManager;
					if (audioManager != null) {
						audioManager.setMicrophoneMute(true);
					}
					// The icon shows the opposite of the new state: after muting it becomes
					// ic_unmute, after unmuting ic_mute.
					resourceID = R.drawable.ic_unmute;
				} else {
					audioManager = service.audioManager;
					if (audioManager != null) {
						audioManager.setMicrophoneMute(false);
					}
					resourceID = R.drawable.ic_mute;
				}
				imageView.setImageResource(resourceID);
				break;
			}
			case 1: {
				ChatActivity activity = (ChatActivity) owner;
				Bundle data = (Bundle) extra;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intent intent = new Intent(activity, ClanDetailsActivity.class);
				String string5 = data.getString("id");
				Intrinsics.checkNotNull(string5);
				// The clan id arrives as a string under "id"; a missing value throws at
				// checkNotNull and a non-numeric one throws NumberFormatException, while "17"
				// becomes clanId 17.
				intent.putExtra("clanId", Integer.parseInt(string5));
				activity.startActivity(intent);
				break;
			}
			default: {
				NotificationAdapter.ViewHolder holder = (NotificationAdapter.ViewHolder) owner;
				Notification item = (Notification) extra;
				Intrinsics.checkNotNullParameter(holder, "this$0");
				holder.handleAction(item, "accept");
			}
		}
	}
}
