/*
 * Runnable that tells the service's comments adapter to rebind all rows, so a list changed
 * elsewhere is redrawn when this runs; it does nothing if no adapter has been set.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshTask implements Runnable {
	public final OnScreenControllerService service;

	public AdapterRefreshTask(OnScreenControllerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		OnScreenControllerService service = this.service;
		Intrinsics.checkNotNullParameter(service, "this$0");
		RecyclerView.Adapter adapter = service.commentsAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
