/*
 * A second multi-purpose click handler for screens across the app. The action id fixed at
 * construction selects a case, which casts the untyped target to the screen it serves. That case
 * then closes the screen, opens another screen or dialog, toggles part of a form, sends a like
 * request, or changes a list's sort or filter and reloads. The object handed in must match the
 * type its case casts to. ThemedActivity uses case 0 as the decline button of its forced-update
 * dialog, so declining closes that screen.
 */
package app.listeners;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialogs.AddClanFragment;
import app.listeners3.LikeToggleCallback;
import app.network.BosterApi;
import app.network.ApiClient;
import app.ui.competition.CompetitionsListFragment;
import app.ui2.HomeFragment;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClansListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.MessageDialog;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object so any screen fits. A wrong type for the chosen action surfaces as
     * ClassCastException at click time, and null makes the following not-null check throw.
     */
    public final Object target;

    public MultiActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        // the action id decides which screen the target is and what the click does
        switch (action) {
            case 0:
                ThemedActivity this_ = (ThemedActivity) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.finish();
                break;

            case 1:
                AddPromotionActivity this_1 = (AddPromotionActivity) target;
                Intrinsics.checkNotNullParameter(this_1, "this$0");
                this_1.startActivity(new Intent(this_1, BuyCoinActivity.class));
                // return and break end the click the same way here, since nothing follows the
                // switch.
                return;

            case 2:
                ClansListActivity this_2 = (ClansListActivity) target;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                AddClanFragment.Factory.newInstance(-1,"","","").show(this_2.getSupportFragmentManager(), null);
                return;

            case 3:
                AddProductActivity this_3 = (AddProductActivity) target;
                Intrinsics.checkNotNullParameter(this_3, "this$0");

                // An unchecked box collapses the instant-delivery block: the divider and
                // description are hidden and the row is pinned to 60 dp. applyDimension converts
                // that to pixels for this screen, so it becomes 120 px at density 2.0. A checked
                // box shows both parts, fills in the description text and lets the row wrap its
                // content.
                if (!((CheckBox) this_3.findCachedViewById(R.id.chkInstantDelivery)).isChecked()) {
                    this_3.findCachedViewById(R.id.divider).setVisibility(View.GONE);
                    ((LinearLayout) this_3.findCachedViewById(R.id.layoutInstantDeliveryDesc)).setVisibility(View.GONE);
                    ((LinearLayout) this_3.findCachedViewById(R.id.layoutInstantDelivery)).getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this_3.getResources().getDisplayMetrics());
                } else {
                    ((View)this_3.findCachedViewById(R.id.divider)).setVisibility(View.VISIBLE);
                    ((View)this_3.findCachedViewById(R.id.layoutInstantDeliveryDesc)).setVisibility(View.VISIBLE);
                    ((TextView)this_3.findCachedViewById(R.id.tvInstantDeliveryDesc)).setText(this_3.getString(R.string.delivery_instance_desc1));
                    ((View)this_3.findCachedViewById(R.id.layoutInstantDelivery)).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;


            case 4:
                PostDetailsActivity this_4 = (PostDetailsActivity) target;
                Intrinsics.checkNotNullParameter(this_4, "this$0");

                // The like box is disabled before the request goes out, so it cannot start another
                // like request while it stays disabled.
                this_4.chkLike.setEnabled(false);
                // The current checked state maps to 1 or 0; a checked box sends setLike(postId, 1,
                // null). The same value is handed to LikeToggleCallback together with the
                // activity.
                int favoriteEnabled = this_4.chkLike.isChecked() ? 1 : 0;
                int postId = this_4.postId;

                BosterApi apiService = ApiClient.getInstance().getService();
                Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                apiService.setLike(postId, favoriteEnabled, null).enqueue(new LikeToggleCallback(favoriteEnabled,this_4));
                break;


            case 5:
                ProfileActivity this_5 = (ProfileActivity) target;
                Intrinsics.checkNotNullParameter(this_5, "this$0");

                // Logout is not done here; it waits for confirmation. DialogClickListener action 5
                // on this profile is passed as the dialog's button listener, and null fills the
                // other listener slot.
                MessageDialog.showWithDefaults(new MessageDialog(this_5), R.string.logout_profile_title, R.string.logout_profile_alert, new DialogClickListener(5, this_5), null, 24);
                break;

            case 6:
                AddUtilityBillActivity this_6 = (AddUtilityBillActivity) target;
                Intrinsics.checkNotNullParameter(this_6, "this$0");
                this_6.finish();
                break;

            case 7:
                HomeFragment this_7 = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(this_7, "this$0");
                this_7.hideSortIndicators();
                View view = null;
                // the view can be null; then no marker is shown, but the new sort is still
                // applied.
                if(this_7.getView() != null)
                    view = this_7.getView().findViewById(R.id.viewSortLatest);
                if (view != null) view.setVisibility(View.VISIBLE);
                // Newest first by creation time, set before the forced reload below.
                this_7.sortKey = "created_at";
                this_7.sortOrder = "DESC";
                this_7.loadPosts(true);
                break;



            // Any action id besides 0 to 7 reaches here and needs a CompetitionsListFragment; the
            // clicked view v is one of its console tags.
            default:
                CompetitionsListFragment this_8 = (CompetitionsListFragment) target;
                Intrinsics.checkNotNullParameter(this_8, "this$0");

                // Tag backgrounds are reset before the clicked one is highlighted, so this click
                // leaves shape_tag only on the tapped view.
                this_8.resetTagBackgrounds();
                v.setBackgroundResource(R.drawable.shape_tag);

                // The view's tag holds the console id. String.valueOf turns an Integer tag of 3
                // into "3", and a missing tag into the text "null".
                this_8.selectedConsoleId = String.valueOf(v.getTag());
                // The old list is cleared and the adapter notified before loading, so the previous
                // console's competitions are not shown while new ones load. The adapter may still
                // be null if the list was never set up, hence the check.
                this_8.competitions.clear();
                if (this_8.adapter != null)
                    this_8.adapter.notifyDataSetChanged();
                this_8.loadCompetitions();
                return;

        }
    }
}
