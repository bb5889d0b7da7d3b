/*
 * Handles clicks for several screens through one listener class: the kind given at construction
 * selects a switch branch, and owner is cast to the screen type that branch expects. Branches
 * close the airdrop screen, open coin buying, re-sort posts by earliest creation, or, for any
 * other kind, open the shopping basket from the shop fragment. The video branch checks the form,
 * shows a loading overlay whose hide and cancel buttons get their own listeners, then hands the
 * title, description and tags to a background thread.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.BasketActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import app.listeners2.ActivityClickListener2;
import app.listeners2.ListActionClickListener;
import app.ui.shop.ShopMainFragment;
import app.listeners3.VideoCompressTask;
import app.widgets.LoadingOverlay;

import java.util.ArrayList;
import java.util.Objects;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branch; any other value falls through to the shop fragment
     * branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Object owner;

    // Each kind binds this listener to the action of a different screen.
    @Override
    public final void onClick(View view) {
        // Acts as a validity flag for the video branch: it starts at 1 and drops to 0 when any
        // check fails.
        int i = 1;
        int noValue;
        switch (kind) {
            case 0:
                AddAirDropActivity addAirDropActivity = (AddAirDropActivity) owner;
                noValue = AddAirDropActivity.NO_VALUE;
                addAirDropActivity.finish();
                return;
            case 1:
                TransactionsListActivity transactionsListActivity = (TransactionsListActivity) owner;
                noValue = TransactionsListActivity.defaultCode;
                transactionsListActivity.startActivity(new Intent(transactionsListActivity, BuyCoinActivity.class));
                return;
            case 2:
                AddVideoFromPhoneActivity addVideoFromPhoneActivity = (AddVideoFromPhoneActivity) owner;
                noValue = AddVideoFromPhoneActivity.defaultCode;
                int messageId;
                // Validates title, description, category and file before caching the video.
                if (Objects.equals(((CustomEditText) addVideoFromPhoneActivity.findCachedViewById(R.id.cedtTitle)).getText(), "")) {
                    messageId = R.string.error_video_title;
                    Toast.makeText(addVideoFromPhoneActivity, messageId, Toast.LENGTH_SHORT).show();
                    i = 0;
                } else if (Objects.equals(((CustomEditText) addVideoFromPhoneActivity.findCachedViewById(R.id.cedtDescription)).getText(), "")) {
                    messageId = R.string.error_video_description;
                    Toast.makeText(addVideoFromPhoneActivity, messageId, Toast.LENGTH_SHORT).show();
                    i = 0;
                } else {
                    // A null or zero categoryId counts as no category. The file is checked only
                    // after a category is set, so at most one error toast is shown per click, in
                    // the order title, description, category, file.
                    Integer num = addVideoFromPhoneActivity.categoryId;
                    if (num != null && num.intValue() != 0) {
                        if (addVideoFromPhoneActivity.videoFile == null) {
                            messageId = R.string.error_video_file;
                            Toast.makeText(addVideoFromPhoneActivity, messageId, Toast.LENGTH_SHORT).show();
                            i = 0;
                        }
                    } else {
                        messageId = R.string.error_video_category;
                        Toast.makeText(addVideoFromPhoneActivity, messageId, Toast.LENGTH_SHORT).show();
                        i = 0;
                    }
                }
                // Runs only when every check above passed.
                if (i != 0) {
                    String text = ((CustomEditText) addVideoFromPhoneActivity.findCachedViewById(R.id.cedtTitle)).getText();
                    String text2 = ((CustomEditText) addVideoFromPhoneActivity.findCachedViewById(R.id.cedtDescription)).getText();
                    ArrayList<String> tags = ((CustomTagBox) addVideoFromPhoneActivity.findCachedViewById(R.id.tagBox)).getTags();
                    // The new overlay is stored in progressView, and the following steps read it
                    // back from that field.
                    LoadingOverlay loadingOverlay = addVideoFromPhoneActivity.progressView = LoadingOverlay.Factory.create((CoordinatorLayout) addVideoFromPhoneActivity.findCachedViewById(R.id.rootView));
                    ActivityClickListener2 hideClickListener = new ActivityClickListener2(3, addVideoFromPhoneActivity);
                    View view2 = loadingOverlay.view;
                    // The overlay's view and its buttons may be missing, so each is null-checked
                    // before a listener is attached.
                    if (view2 != null) {
                        View hideButton = (Button) view2.findViewById(R.id.btnHide);
                        if (hideButton != null) {
                            hideButton.setOnClickListener(hideClickListener);
                        }
                    }
                    loadingOverlay = addVideoFromPhoneActivity.progressView;
                    if (loadingOverlay != null) {
                        ListActionClickListener listActionClickListener = new ListActionClickListener(3, addVideoFromPhoneActivity);
                        View view3 = loadingOverlay.view;
                        if (view3 != null) {
                            View cancelButton = (Button) view3.findViewById(R.id.btnCancel);
                            if (cancelButton != null) {
                                cancelButton.setOnClickListener(listActionClickListener);
                            }
                        }
                    }
                    loadingOverlay = addVideoFromPhoneActivity.progressView;
                    if (loadingOverlay != null) {
                        loadingOverlay.setMessage(R.string.caching_video);
                    }
                    // The compression task runs on a new thread, so the click handler returns at
                    // once while the overlay stays shown.
                    new Thread(new VideoCompressTask(addVideoFromPhoneActivity, text, text2, tags)).start();
                }
                return;
            case 3:
                PostsListActivity postsListActivity = (PostsListActivity) owner;
                noValue = PostsListActivity.startOffset;
                // Hides the sort indicators before showing the earliest one, then reloads posts
                // sorted by created_at in ascending order.
                postsListActivity.hideSortIndicators();
                postsListActivity.findCachedViewById(R.id.viewSortEarliest).setVisibility(View.VISIBLE);
                postsListActivity.sortBy = "created_at";
                postsListActivity.sortOrder = "ASC";
                postsListActivity.loadPosts(true);
                return;
            default:
                ShopMainFragment shopMainFragment = (ShopMainFragment) owner;
                int i4 = ShopMainFragment.defaultCode;
                // The fragment's host activity serves as the intent's context.
                shopMainFragment.startActivity(new Intent(shopMainFragment.getActivity(), BasketActivity.class));
                return;
        }
    }

    public ActivityClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
