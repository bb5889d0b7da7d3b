package app.listeners;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.NotificationActivity;

public final class RefreshListener implements SwipeRefreshLayout.f_2, y6.a_2.a_3 {

   public final BaseActivity activity;
@Override
  public final void b() {
    NotificationActivity activity = (NotificationActivity) this.activity;
    nd.Intrinsics.e(activity, "this$0");
    activity.refreshing = true;
    activity.loading = false;
    activity.notifications.clear();
    BaseAdapter baseAdapter = activity.adapter;
    if (baseAdapter != null) {
      baseAdapter.notifyDataSetChanged();
      activity.loadNotifications();
    } else {
      nd.Intrinsics.j("adapter");
      throw null;
    }
  }
  public RefreshListener(final BaseActivity activity) {
    this.activity = activity;
   }
  }
