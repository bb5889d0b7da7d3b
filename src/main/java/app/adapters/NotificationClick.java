/*
 * One click handler serves two list types, chosen by kind. Kind 0 expects a NotificationAdapter
 * and a Notification, and opens the details screen of the notification's action user. Any other
 * kind expects a ViewGroup and an ImageRotaryBanner, and opens the banner's URL. Passing a target
 * or payload of the wrong type makes the casts throw.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.imageloader.AppUtils;
import ir.welrovik.app.android.boster.play.models.ImageRotaryBanner;
import ir.welrovik.app.android.boster.play.models.Notification;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final
class NotificationClick
implements View.OnClickListener
{
	public final
	int kind;

	public final
	Object target;

	public final
	Object payload;


	public NotificationClick(int backover, Object modals, Object view)
	{
		kind = backover;
		target = modals;
		payload = view;
	}






	@Override
	public final void onClick(View view)
	{
		switch(kind)
		{
			case 0: {
				ArrayAdapter adapter = (NotificationAdapter) target;
				Notification notification = (Notification) payload;

				Intent intent = new Intent(adapter.getContext(), UserDetailsActivity.class);

				User user = notification.getActionUser();
				// The extra is null when the notification has no action user.
				intent.putExtra("userId", user != null ? user.getId() : null);
				adapter.getContext().startActivity(intent);
				return;
			}
			default: {
				View container = (ViewGroup) target;
				ImageRotaryBanner banner = (ImageRotaryBanner) payload;

				Context context = container.getContext();

				AppUtils.openLink(context, banner.getUrl());
				return;
			}
		}
	}
}
