/*
 * Serves as a pull-to-refresh listener for the notifications screen and as a map camera-idle
 * listener. A refresh sets the screen's refreshing and loading flags, empties its list and redraws
 * it before loading again. Camera idle hands off to ActivityClickListener3 with kind 1 and a null
 * view.
 */
package app.listeners;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, GoogleMap.OnCameraIdleListener {

   public final ThemedActivity activity;
@Override
  public final void onRefresh() {
    NotificationActivity activity = (NotificationActivity) this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.refreshing = true;
    activity.loading = false;
    activity.notifications.clear();
    BaseAdapter baseAdapter = activity.adapter;
    if (baseAdapter != null) {
      baseAdapter.notifyDataSetChanged();
      activity.loadNotifications();
    } else {
      // A null adapter fails with Kotlin's uninitialized-property exception, after the list has
      // already been cleared.
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  @Override
  public final void onCameraIdle() {
    new app.listeners2.ActivityClickListener3(activity, 1).onClick(null);
  }
  public RefreshListener(final ThemedActivity activity) {
    this.activity = activity;
   }
  }
