/*
 * Shows another user's profile with follow controls. onCreate resolves the user id from the
 * intent, shows a loading dialog and requests the profile, handing the response to
 * UserProfileHandler. It then wires the follow, unfollow, posts, followers, followings and chat
 * views to listeners that all share one IntRef holding the id. toggleFollow, also reached as
 * showUserList, sends the follow or unfollow request. On success it changes followersCount by one,
 * shows the new count and swaps which of the Follow and Unfollow buttons is visible.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.listeners.ThemedActivity;
import app.listeners.ButtonClickListener2;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.util.LinkedHashMap;

import app.callbacks3.DetailActionClickListener;
import app.callbacks3.MultiActionClickListener;
import app.callbacks3.OrderActionClickListener;

import app.listeners4.OpenFollowersListener;
import app.listeners4.OpenPostsListener;
import listeners.UserProfileHandler;

import retrofit2.Response;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;

import app.ui.handlers.ViewClickListener;
import app.ui.handlers.ActionClickListener;

public final class UserDetailsActivity extends ThemedActivity {
  public static final int INIT_VALUE = 0;
  public static final int DEFAULT_VALUE = 0;
  /**
   * Changed by one on each successful follow call and written to tvFollowersCount; nothing here
   * stops it from going below zero.
   */
  public int followersCount;
  /**
   * 0 unless the intent carries "forPromotion"; it is sent as the last argument of every setFollow
   * request.
   */
  public int forPromotion;
  public User user;
  public LinkedHashMap viewCache = new LinkedHashMap();

  // follow: 1 follows the user, 0 unfollows
  /**
   * The name the Follow (1) and Unfollow (0) buttons' listeners call toggleFollow by.
   */
  public final void showUserList(Integer userId, int follow) {
    // The Integer is unboxed here, so a null userId throws NullPointerException before any request
    // is made.
    toggleFollow(userId, follow);
  }

  /**
   * enqueue is asynchronous, so this method returns at once. The count and button changes happen
   * later in the callback, and the loading dialog stays up until then.
   */
  public final void toggleFollow(int userId, int follow) {
    this.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) this.findCachedViewById(R.id.rootView), false);
    ApiClient.getInstance().getService().setFollow(userId, follow, 0, this.forPromotion)
            .enqueue(new ApiErrorHandler<EnhancedResponse>() {
              @Override
              public final void onResponse(retrofit2.Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
                // Retrofit calls onResponse for every HTTP response, whatever its status code, so
                // dismissing here closes the dialog on both the success and error paths.
                super.onResponse(call, response);
                LoadingDialog loadingDialog = UserDetailsActivity.this.progressHelper;
                if (loadingDialog != null) {
                  loadingDialog.dismiss();
                }

              }

              @Override
              public final void onApiSuccess(Response<EnhancedResponse> response) {
                // With followersCount 10, follow 1 makes it 11 and follow 0 makes it 9.
                if (follow == 1) {
                  ++UserDetailsActivity.this.followersCount;
                } else {
                  --UserDetailsActivity.this.followersCount;
                }

                ((TextView) UserDetailsActivity.this.findCachedViewById(R.id.tvFollowersCount))
                        .setText(String.valueOf(UserDetailsActivity.this.followersCount));
                UserDetailsActivity activity = UserDetailsActivity.this;
                // Only a follow of 0 brings back the Follow button; every other value shows
                // Unfollow.
                if (follow == 0) {
                  ((Button) activity.findCachedViewById(R.id.btnFollow)).setVisibility(View.VISIBLE);
                  ((Button) activity.findCachedViewById(R.id.btnUnfollow)).setVisibility(View.GONE);
                } else {
                  ((Button) activity.findCachedViewById(R.id.btnUnfollow)).setVisibility(View.VISIBLE);
                  ((Button) activity.findCachedViewById(R.id.btnFollow)).setVisibility(View.GONE);
                }

              }

              @Override
              public final void onApiError(EnhancedResponse response) {
                // Error bodies go to the inherited handleErrorResponse. The count and buttons are
                // left unchanged.
                UserDetailsActivity.this.handleErrorResponse(response);
              }
            });
  }

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_user_details);
    ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ButtonClickListener2(4, this)).applyTint();
    // A mutable box: the listeners created below hold this same object, so they all read the same
    // id from its element.
    kotlin.jvm.internal.Ref.IntRef userId = new kotlin.jvm.internal.Ref.IntRef();
    // -1 marks a missing "userId" int extra.
    userId.element = this.getIntent().getIntExtra("userId", -1);
    String idExtra;
    // Falls back to a string "id" extra, for example "42" gives 42. A non-numeric or null value
    // makes parseInt throw NumberFormatException. If neither extra exists, the id stays -1 and the
    // profile is requested with -1.
    if (userId.element == -1 && this.getIntent().hasExtra("id")) {
      idExtra = this.getIntent().getStringExtra("id");
      userId.element = Integer.parseInt(idExtra);
    }

    // Without the extra, forPromotion keeps its default of 0.
    if (this.getIntent().hasExtra("forPromotion")) {
      this.forPromotion = this.getIntent().getIntExtra("forPromotion", 0);
    }

    Toolbar moreToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
    // 8388613 is Gravity.END, so the more button sits opposite the back button.
    ToolbarImageButton.Factory.create(this, moreToolbar, R.drawable.ic_more, 8388613, new MultiActionClickListener(1, userId, this)).applyTint();
    int id = userId.element;
    // The dialog is shown before the profile request is enqueued. toggleFollow later replaces
    // progressHelper with its own dialog.
    this.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) this.findCachedViewById(R.id.rootView), false);
    ApiClient.getInstance().getService().getUserProfile(id)
            .enqueue(new UserProfileHandler(this));
    ((Button) this.findCachedViewById(R.id.btnFollow))
            .setOnClickListener(new DetailActionClickListener(1, this, userId));
    ((Button) this.findCachedViewById(R.id.btnUnfollow))
            .setOnClickListener(new OrderActionClickListener(1, this, userId));
    // One listener instance serves both the "see all" text and the first videos layout, so both
    // open the same posts view.
    OpenPostsListener openPostsListener = new OpenPostsListener(this, userId);
    ((TextView) this.findCachedViewById(R.id.tvSeeAll)).setOnClickListener(openPostsListener);
    ((LinearLayout) this.findCachedViewById(R.id.layoutVideos1)).setOnClickListener(openPostsListener);
    ((LinearLayout) this.findCachedViewById(R.id.layoutFollowers))
            .setOnClickListener(new OpenFollowersListener(this, userId));
    ((LinearLayout) this.findCachedViewById(R.id.layoutFollowings))
            .setOnClickListener(new ActionClickListener(this, userId, 1));
    ((ImageButton) this.findCachedViewById(R.id.btnChat))
            .setOnClickListener(new ViewClickListener(5, this));
  }

  // Looks a view up once and keeps it in the cache for later calls
  @Override
  public final View findCachedViewById(int id) {
    LinkedHashMap cache = this.viewCache;
    View view = (View) cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      // Ids missing from the layout are not cached, so each call searches for them again and
      // returns null.
      if (view == null) {
        return null;
      }

      cache.put(id, view);
    }

    return view;
  }
}
