/*
 * Handles the result of the post-details request for PostDetailsActivity and fills that activity's
 * fields and views from it. onResponse and onFailure both dismiss the activity's loading dialog
 * and clear its isLoading flag, and onApiError also passes the error response to the activity. On
 * success with a post in the body, onApiSuccess stores the post, builds the comment adapter, fills
 * counts, texts and avatars, and chooses what the player area shows: a video or image
 * advertisement, a rewarded ad, the player, or a processing notice. Last, it offers promotion to
 * the post's owner and donation to anyone else.
 */
package app.listeners3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.greenfrvr.hashtagview.HashtagView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.Tag;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PostDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import retrofit2.Call;
import retrofit2.Response;
import app.listeners.MenuClickListener;
import app.listeners.OptionClickListener;
import app.adapters.CommentAdapter;
import app.network.ApiErrorHandler;
import app.widgets.EmptyStateView;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

public final class PostDetailsCallback extends ApiErrorHandler<PostDetailsResponse> {
    public final PostDetailsActivity activity;

    public PostDetailsCallback(PostDetailsActivity postDetailsActivity) {
        this.activity = postDetailsActivity;
    }

    @Override
    public final void onResponse(Call<PostDetailsResponse> apiCall, Response<PostDetailsResponse> apiResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.isLoading = false;
        super.onResponse(apiCall, apiResponse);
    }

    @Override
    public final void onFailure(Call<PostDetailsResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.isLoading = false;
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<PostDetailsResponse> apiResponse) {
        PostDetailsActivity postDetailsActivity = this.activity;
        PostDetailsResponse postDetailsResponse = apiResponse.body();
        int i = PostDetailsActivity.STABLE;
        if ((postDetailsResponse != null ? postDetailsResponse.getPost() : null) != null) {
            Post post = postDetailsResponse.getPost();
            postDetailsActivity.post = post;
            // isOwner is true only when the post has a user whose non-null id equals the userId
            // stored in preferences; a missing post, user or id gives false. With no stored id the
            // default -1 is compared, so stored -1 against owner id 42 gives false.
            boolean isOwner;
            if (post != null) {
                User owner = post.getUser();
                if (owner != null) {
                    int userId = App.ShopPreferences.getPreferences().getInt("userId", -1);
                    Integer id = owner.getId();
                    isOwner = id != null && userId == id.intValue();
                } else {
                    isOwner = false;
                }
            } else {
                isOwner = false;
            }
            String source = postDetailsActivity.source;
            // commentMode is 1 only when source is exactly "comment", and 0 otherwise, including
            // when source is null.
            int commentMode = source != null && source.equals("comment") ? 1 : 0;
            // The adapter is built from the activity's comments list and the owner flag before any
            // comments are appended; the list is filled and the adapter refreshed further down.
            // setItemsCanFocus(true) lets focusable views inside rows take focus.
            postDetailsActivity.commentAdapter = new CommentAdapter(postDetailsActivity, postDetailsActivity.comments, isOwner, commentMode);
            ((ListView) postDetailsActivity.findCachedViewById(R.id.lstComments)).setAdapter(postDetailsActivity.commentAdapter);
            ((ListView) postDetailsActivity.findCachedViewById(R.id.lstComments)).setItemsCanFocus(true);
            // The activity's likesCount is overwritten only when the post reports a non-null
            // count; otherwise the earlier value stays and is the one shown below.
            Post post2 = postDetailsActivity.post;
            if (post2 != null) {
                Number likesCount = post2.getLikesCount();
                if (likesCount != null) {
                    likesCount.intValue();
                    Post post3 = postDetailsActivity.post;
                    Integer likesCount2 = post3 != null ? post3.getLikesCount() : null;
                    postDetailsActivity.likesCount = likesCount2;
                }
            }
            TextView textView = postDetailsActivity.tvLike;
            // StringBuilder.append writes the text "null" for a null value, so a missing count
            // reads "null Likes this video"; the donate, view and follower lines below follow the
            // same rule.
            StringBuilder sb = new StringBuilder();
            sb.append(postDetailsActivity.likesCount);
            sb.append(" Likes this video");
            textView.setText(sb.toString());
            TextView textView2 = postDetailsActivity.tvDonateCount;
            StringBuilder sb2 = new StringBuilder();
            Post post4 = postDetailsActivity.post;
            sb2.append(post4 != null ? post4.getDonatesCount() : null);
            sb2.append(" person donate this video");
            textView2.setText(sb2.toString());
            TextView textView3 = postDetailsActivity.tvTitle;
            Post post5 = postDetailsActivity.post;
            textView3.setText(post5 != null ? post5.getTitle() : null);
            TextView textView4 = postDetailsActivity.tvDescription;
            Post post6 = postDetailsActivity.post;
            textView4.setText(post6 != null ? post6.getDesc() : null);
            TextView textView5 = postDetailsActivity.tvViews;
            StringBuilder sb3 = new StringBuilder();
            Post post7 = postDetailsActivity.post;
            sb3.append(post7 != null ? post7.getViewsCount() : null);
            sb3.append(" Views");
            textView5.setText(sb3.toString());
            TextView textView6 = postDetailsActivity.tvDate;
            Post post8 = postDetailsActivity.post;
            textView6.setText(post8 != null ? post8.getCreatedAt() : null);
            // user is the post's author, or null without one; it feeds the username, the follower
            // count, the author avatar and the follow button's listener.
            Post post9 = postDetailsActivity.post;
            User user;
            if (post9 != null) {
                user = post9.getUser();
            } else {
                user = null;
            }
            TextView textView7 = postDetailsActivity.tvUsername;
            textView7.setText(user != null ? user.getUsername() : null);
            TextView textView8 = postDetailsActivity.tvFollowers;
            StringBuilder sb4 = new StringBuilder();
            sb4.append(user != null ? user.getFollowersCount() : null);
            sb4.append(" Followers");
            textView8.setText(sb4.toString());
            Context applicationContext = postDetailsActivity.getApplicationContext();
            // Glide loads the author's image into imgUserImage with a circular crop, using the
            // application context, so the request follows the application's lifecycle rather than
            // the activity's.
            RequestBuilder<Drawable> userImageRequest = (RequestBuilder) Glide.with(applicationContext).load(user != null ? user.getImage() : null).circleCrop();
            ImageView imageView = postDetailsActivity.imgUserImage;
            userImageRequest.into(imageView);
            Context applicationContext2 = postDetailsActivity.getApplicationContext();
            RequestManager manager = Glide.with(applicationContext2);
            // The second avatar, imgUser, shows the image stored under "userImage" in preferences,
            // not the post author's.
            RequestBuilder<Drawable> currentUserImageRequest = (RequestBuilder) manager
                    .load(App.ShopPreferences.getPreferences().getString("userImage", "")).circleCrop();
            ImageView imageView2 = postDetailsActivity.imgUser;
            currentUserImageRequest.into(imageView2);
            // progressPercent is set only when currentPosition is non-null and the duration is
            // positive, which keeps the division off zero. It is position times 100 over duration,
            // truncated: "30" and 120 give 3000 / 120 = 25. currentPosition must parse as a
            // decimal int, or Integer.parseInt throws NumberFormatException.
            if (postDetailsActivity.currentPosition != null) {
                Post post10 = postDetailsActivity.post;
                if ((post10 != null ? post10.getDuration() : null) != null) {
                    Post post11 = postDetailsActivity.post;
                    Integer duration = post11 != null ? post11.getDuration() : null;
                    if (duration.intValue() > 0) {
                        String str = postDetailsActivity.currentPosition;
                        int parseInt = Integer.parseInt(str) * 100;
                        Post post12 = postDetailsActivity.post;
                        Integer duration2 = post12 != null ? post12.getDuration() : null;
                        postDetailsActivity.progressPercent = parseInt / duration2.intValue();
                    }
                }
            }
            ToggleButton toggleButton = postDetailsActivity.btnFollow;
            // The follow toggle is checked only when followed is exactly 1; null or any other
            // value leaves it unchecked. Its click listener receives the author, who may be null.
            Integer followed = postDetailsResponse.getFollowed();
            toggleButton.setChecked(followed != null && followed.intValue() == 1);
            View followButton = postDetailsActivity.btnFollow;
            followButton.setOnClickListener(new MultiClickListener(0, postDetailsActivity, user));
            Post post13 = postDetailsActivity.post;
            // Tags reach the hashtag view only when the post has a non-null list, but the tag
            // click listener below is added in either case.
            if ((post13 != null ? post13.getTags() : null) != null) {
                Post post14 = postDetailsActivity.post;
                List<Tag> tags;
                if (post14 != null) {
                    tags = post14.getTags();
                } else {
                    tags = null;
                }
                HashtagView hashTagView = postDetailsActivity.hashTagView;
                hashTagView.setData(tags, new HashtagFormatter());
            }
            HashtagView hashTagView2 = postDetailsActivity.hashTagView;
            PostTagClickListener tagClickListener = new PostTagClickListener(postDetailsActivity);
            hashTagView2.addOnTagClickListener(tagClickListener);
            CompoundButton compoundButton = postDetailsActivity.chkLike;
            // The like checkbox follows the same rule: checked only for a liked value of exactly
            // 1.
            Integer liked = postDetailsResponse.getLiked();
            compoundButton.setChecked(liked != null && liked.intValue() == 1);
            View view = postDetailsActivity.layoutUser;
            // Clicking the author row goes through OptionClickListener with the activity.
            view.setOnClickListener(new OptionClickListener(5, postDetailsActivity));
            Post post15 = postDetailsActivity.post;
            ArrayList<Comment> postComments;
            // An empty-state view is built in layoutComments only when the comment list exists and
            // is empty; a null list builds none. The icon comes from the theme attribute
            // ic_no_comment, falling back to -1 if it does not resolve, and the TypedArray is
            // recycled right after that single read.
            if (post15 != null && (postComments = post15.getComments()) != null && postComments.size() == 0) {
                LinearLayout linearLayout = postDetailsActivity.layoutComments;
                EmptyStateView emptyStateView = EmptyStateView.Factory.create(linearLayout);
                TypedArray obtainStyledAttributes = postDetailsActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_comment});
                emptyStateView.setIcon(obtainStyledAttributes.getResourceId(0, -1));
                obtainStyledAttributes.recycle();
                emptyStateView.setMessage(postDetailsActivity.getString(R.string.no_comment));
                postDetailsActivity.emptyView = emptyStateView;
            }
            Post post16 = postDetailsActivity.post;
            // Comments are appended to the activity's comments list, the one handed to the adapter
            // above, and the adapter is told to redraw; anything already in the list is kept.
            if ((post16 != null ? post16.getComments() : null) != null) {
                ArrayList arrayList = postDetailsActivity.comments;
                Post post17 = postDetailsActivity.post;
                ArrayList<Comment> comments = post17 != null ? post17.getComments() : null;
                arrayList.addAll(comments);
                BaseAdapter baseAdapter = postDetailsActivity.commentAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
            }
            Post post18 = postDetailsActivity.post;
            Integer uploaded;
            // Only a post whose isUploaded is exactly 1 gets an advertisement or the player; any
            // other post shows the processing layout and nothing plays.
            if (post18 != null && (uploaded = post18.isUploaded()) != null && uploaded.intValue() == 1) {
                // A server-supplied advertisement takes priority over the rewarded-ad flag. Its
                // type picks the branch: "video" plays in playerAd, "image" shows in imgAd, and
                // any other type only makes frameAdvertise visible.
                if (postDetailsResponse.getAdvertise() != null) {
                    ((FrameLayout) postDetailsActivity.findCachedViewById(R.id.frameAdvertise)).setVisibility(View.VISIBLE);
                    Advertise advertise = postDetailsResponse.getAdvertise();
                    // The ad player is shown with its bottom controls and its loading spinner
                    // hidden, set up with the ad file and started. Its seek bar is hidden, and
                    // both the seek listener and the click listener receive the advertisement.
                    if ("video".equals(advertise.getType())) {
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).setVisibility(View.VISIBLE);
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).bottomContainer.setVisibility(View.VISIBLE);
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).loadingProgressBar.setVisibility(View.GONE);
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).setUp(advertise.getFile());
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).startButton.performClick();
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).startVideo();
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).progressBar.setVisibility(View.INVISIBLE);
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).progressBar.setOnSeekBarChangeListener(new AdSeekListener(postDetailsActivity, advertise));
                        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).setOnClickListener(new AdClickListener2(0, postDetailsActivity, advertise));
                    } else if ("image".equals(advertise.getType())) {
                        ((ImageView) postDetailsActivity.findCachedViewById(R.id.imgAd)).setVisibility(View.VISIBLE);
                        ((ProgressBar) postDetailsActivity.findCachedViewById(R.id.prgAd)).setVisibility(View.VISIBLE);
                        Context applicationContext3 = postDetailsActivity.getApplicationContext();
                        Glide.with(applicationContext3).load(advertise.getFile())
                                .into((ImageView) postDetailsActivity.findCachedViewById(R.id.imgAd));
                        // delay is the display time in milliseconds: displayDuration seconds times
                        // 1000, or 1000 when displayDuration is null. With displayDuration 5, the
                        // show task runs after 5000 ms.
                        Integer displayDuration = advertise.getDisplayDuration();
                        long delay = 1000L;
                        if (displayDuration != null) {
                            delay = 1000L * advertise.getDisplayDuration().intValue();
                        }
                        // A Handler built without arguments binds to the calling thread's Looper,
                        // so this code must run on a thread that has one, such as the main thread.
                        // A fresh IntRef, starting at 0, goes to the progress runnable.
                        new Handler().postDelayed(new AdvertiseShowTask(postDetailsActivity, advertise), delay);
                        Ref.IntRef intRef = new Ref.IntRef();
                        // number of 25 ms progress steps over the display time
                        long steps = delay * 40 / 1000;
                        // For a 5000 ms delay, steps is 5000 * 40 / 1000 = 200, and 200 steps of
                        // 25 ms span the same 5000 ms; the default 1000 ms gives 40 steps. The
                        // first step is posted after 25 ms.
                        new Handler().postDelayed(new AdProgressRunnable(intRef, postDetailsActivity, steps), 25L);
                        ((ImageView) postDetailsActivity.findCachedViewById(R.id.imgAd)).setOnClickListener(new AdvertiseClickListener(postDetailsActivity, advertise));
                    }
                } else {
                    // Without an advertisement, a rewarded ad is shown only when googleAdvertise
                    // is exactly 1 and the static MainActivity.interstitialAd holds an ad. In
                    // every other case the player layout is shown and set up directly.
                    Integer googleAdvertise = postDetailsResponse.getGoogleAdvertise();
                    if (googleAdvertise != null && googleAdvertise.intValue() == 1) {
                        RewardedAd videoAd = MainActivity.interstitialAd;
                        if (videoAd != null) {
                            // The full-screen callback is set before show. The verification
                            // options carry the stored userId ("-1" when none is stored) and
                            // custom data such as "postId=17" for post 17.
                            videoAd.setFullScreenContentCallback(new AdPlayerCallback(postDetailsActivity));
                            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
                            builder.setUserId(String.valueOf(App.ShopPreferences.getPreferences().getInt("userId", -1)));
                            builder.setCustomData(new StringBuilder("postId=").append(postDetailsActivity.postId).toString());
                            ServerSideVerificationOptions options = builder.build();
                            RewardedAd videoAd2 = MainActivity.interstitialAd;
                            if (videoAd2 != null) {
                                videoAd2.setServerSideVerificationOptions(options);
                            }
                            RewardedAd videoAd3 = MainActivity.interstitialAd;
                            if (videoAd3 != null) {
                                // The server credits the reward through the verification options set above.
                                videoAd3.show(postDetailsActivity, rewardItem -> android.util.Log.i("AppLog", "onUserEarnedReward " + rewardItem.getAmount()));
                            }
                        } else {
                            ((LinearLayout) postDetailsActivity.findCachedViewById(R.id.layoutPlayer)).setVisibility(View.VISIBLE);
                            postDetailsActivity.setupPlayer();
                        }
                    } else {
                        ((LinearLayout) postDetailsActivity.findCachedViewById(R.id.layoutPlayer)).setVisibility(View.VISIBLE);
                        postDetailsActivity.setupPlayer();
                    }
                }
            } else {
                ((LinearLayout) postDetailsActivity.findCachedViewById(R.id.layoutProcessing)).setVisibility(View.VISIBLE);
            }
            // the owner may promote the post, everyone else may donate
            if (isOwner) {
                // The owner gets a visible, clickable promote layout; the donate layout is left
                // untouched on this path.
                View view2 = postDetailsActivity.layoutPromote;
                view2.setVisibility(View.VISIBLE);
                View view3 = postDetailsActivity.layoutPromote;
                view3.setOnClickListener(new MenuClickListener(5, postDetailsActivity));
            } else {
                // donated is copied only when the response has a value, so a missing one keeps the
                // activity's earlier value. A value of 1 hides the donate text and its progress
                // and shows the donated icon; any other value shows the text and hides the icon.
                Number donated = postDetailsResponse.getDonated();
                if (donated != null) {
                    donated.intValue();
                    postDetailsActivity.donated = postDetailsResponse.getDonated();
                }
                if (postDetailsActivity.donated == 1) {
                    View view4 = postDetailsActivity.tvDonate;
                    view4.setVisibility(View.GONE);
                    View view5 = postDetailsActivity.prgDonate;
                    view5.setVisibility(View.GONE);
                    ImageView imageView3 = postDetailsActivity.imgDonated;
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    View view6 = postDetailsActivity.tvDonate;
                    view6.setVisibility(View.VISIBLE);
                    View view7 = postDetailsActivity.prgDonate;
                    view7.setVisibility(View.GONE);
                    ImageView imageView4 = postDetailsActivity.imgDonated;
                    imageView4.setVisibility(View.GONE);
                }
                // The donate layout is shown to every non-owner, whatever the donated value, and
                // its click listener receives the whole response.
                View view8 = postDetailsActivity.layoutDonate;
                view8.setVisibility(View.VISIBLE);
                View view9 = postDetailsActivity.layoutDonate;
                view9.setOnClickListener(new ActionClickListener2(0, postDetailsActivity, postDetailsResponse));
            }
        }
    }
}
