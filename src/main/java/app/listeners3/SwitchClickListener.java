/*
 * Handles five simple click actions, selected by kind, on one target. Kind 0 dismisses a
 * MessageDialog. Kind 1 sorts a posts list by longest duration and reloads it. Kind 2 finishes the
 * activity hosting a ProfileFragment. Kind 3 dismisses an AlertFragment. Any other kind opens
 * ProfileActivity from ShopMainFragment.
 */
package app.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.shop.ShopMainFragment;
import app.ui2.ProfileFragment;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener only as a supertype shared by the dialog, activity
     * and fragment targets; each branch casts it to the type its kind needs.
     */
    public final android.view.View.OnCreateContextMenuListener target;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MessageDialog alert = (MessageDialog) target;
                int defaultCode = AddVideoFromPhoneActivity.defaultCode;
                Intrinsics.checkNotNullParameter(alert, "$alert");
                alert.dismiss();
                return;
            }
            case 1: {
                PostsListActivity this$0 = (PostsListActivity) target;
                int startOffset = PostsListActivity.startOffset;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.hideSortIndicators();
                // All indicators are hidden first, so only the "longest" marker
                // stays visible.
                this$0.findCachedViewById(R.id.viewSortLongest).setVisibility(View.VISIBLE);
                // Sort field and order are set before loadPosts, which then loads the list longest
                // first.
                this$0.sortBy = "duration";
                this$0.sortOrder = "DESC";
                this$0.loadPosts(true);
                return;
            }
            case 2: {
                ProfileFragment this$02 = (ProfileFragment) target;
                int zeroValue = ProfileFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Activity g = this$02.getActivity();
                // getActivity() is null when the fragment is not attached, and the tap then does
                // nothing.
                if (g != null) {
                    g.finish();
                }
                return;
            }
            case 3: {
                app.dialogs.AlertFragment this$03 = (app.dialogs.AlertFragment) target;
                int noId = app.dialogs.AlertFragment.NO_ID;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.dismiss();
                return;
            }
            default: {
                ShopMainFragment this$04 = (ShopMainFragment) target;
                int defaultCode2 = ShopMainFragment.defaultCode;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.startActivity(new Intent(this$04.getActivity(), ProfileActivity.class));
                return;
            }
        }
    }

    /**
     * Unlike the other listeners here, the target comes first and the kind second.
     */
    public SwitchClickListener(android.view.View.OnCreateContextMenuListener onCreateContextMenuListener, int i2) {
        this.kind = i2;
        this.target = onCreateContextMenuListener;
    }
}
