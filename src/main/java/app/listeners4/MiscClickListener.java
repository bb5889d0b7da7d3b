/*
 * Handles three clicks chosen by kind: opening a user's YouTube channel, reporting a comment, and
 * asking the user to confirm blocking someone. Unlike the sibling listeners, kind 0 takes the User
 * as target and the activity as payload. The block branch only opens a dialog; the request itself
 * is sent by the PromotionListener it installs as the positive action.
 */
package app.listeners4;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.OthersProfileModal;
import app.listeners.ThemedActivity;
import app.widgets.MessageDialog;
import app.widgets.ReportDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import kotlin.text.StringsKt;

public final class MiscClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final User user = (User)target;
                final UserDetailsActivity activity = (UserDetailsActivity)payload;
                try {
                    final Intent intent = StringsKt.contains(user.getChannelName(), "youtube.com", false) ? new Intent("android.intent.action.VIEW", Uri.parse(user.getChannelName())).setPackage("com.google.android.youtube") : new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/channel/" + user.getChannelName())).setPackage("com.google.android.youtube");
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    final Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(user.getChannelName()));
                    activity.startActivity(intent2);
                }
                break;
            }
            case 1: {
                final ThemedActivity themedActivity = (ThemedActivity)target;
                final Comment comment = (Comment)payload;
                new ReportDialog(themedActivity, "comment", comment.getId()).show();
                break;
            }
            default: {
                final OthersProfileModal modal = (OthersProfileModal)target;
                final Integer userId = (Integer)payload;
                final MessageDialog messageDialog = new MessageDialog(modal.requireActivity());
                final int title = R.string.dialog_block_title;
                final int message = R.string.dialog_block_message;
                // kind 1 sends PromotionListener to its block branch, with the user id as target
                // and the modal as payload, the order that branch casts them in.
                final PromotionListener positiveListener = new PromotionListener(1, userId, modal);
                MessageDialog.showWithDefaults(messageDialog, title, message, positiveListener, null, 24);
                break;
            }
        }
    }

    public MiscClickListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
