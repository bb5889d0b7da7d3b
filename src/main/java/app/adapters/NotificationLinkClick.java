package app.adapters;

import android.view.View;

import app.imageloader.AppUtils;
import ir.welrovik.app.android.boster.play.models.Notification;

/**
 * Tap on a social notification row (kind 1 of NotificationAdapter's row listeners): opens the
 * notification's link, an in-app boster:// link or a web page. A notification without a link
 * opens nothing.
 */
public final class NotificationLinkClick implements View.OnClickListener {
    public final int kind;
    public final Notification notification;
    public final NotificationAdapter adapter;

    public NotificationLinkClick(int kind, Notification notification, NotificationAdapter adapter) {
        this.kind = kind;
        this.notification = notification;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openLink(adapter.getContext(), notification.getUrl());
    }
}
