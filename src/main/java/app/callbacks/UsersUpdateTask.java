/*
 * Runnable that merges a batch of user entries into the service's onlineUsers collection and then
 * shows that collection's size in the online count view, if one is set.
 */
package app.callbacks;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class UsersUpdateTask implements Runnable {
	public final OnScreenControllerService service;
	public final Set users;

	public UsersUpdateTask(OnScreenControllerService service, LinkedHashSet linkedHashSet) {
		this.service = service;
		this.users = linkedHashSet;
	}

	@Override
	public final void run() {
		OnScreenControllerService service = this.service;
		Set users = this.users;
		Intrinsics.checkNotNullParameter(service, "this$0");
		Intrinsics.checkNotNullParameter(users, "$users");
		// The count shown is the collection's size after the merge, not the size of this batch.
		service.onlineUsers.addAll(users);
		TextView textView = service.onlineCountView;
		if (textView != null) {
			textView.setText(String.valueOf(service.onlineUsers.size()));
		}
	}
}
