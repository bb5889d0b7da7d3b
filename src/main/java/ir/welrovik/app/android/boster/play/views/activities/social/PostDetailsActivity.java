/*
 * Shows one post. onCreate reads the post id and optional promotion settings from the intent,
 * builds the comment list header, and asks the server for the post details, passing the screen
 * width in dp. showPost is reached from every advertise method and from setupPlayer and
 * restorePlayer. It plays a direct-link video in the native player or loads the post's HTML into a
 * web view. While the video plays, a seek-bar listener counts progress updates and reports a
 * general view and a promotion view to the server. Comments are paged in as the list nears its
 * end, with isLoading and isLastPage gating the requests.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.greenfrvr.hashtagview.HashtagView;

import app.adapters.CommentAdapter;

import app.listeners.ActionClickListener;
import app.listeners.ThemedActivity;
import app.listeners.PostActionClickListener;
import app.listeners.MultiActionClickListener2;

import app.listeners3.CommentsListCallback;
import app.listeners3.PostDetailsCallback;
import app.listeners3.VideoWebChromeClient;

import app.callbacks2.PostDetailsWindowListener;
import app.callbacks2.ClickHandler;

import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;
import ir.welrovik.app.android.boster.play.views.customs.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaInterface;

import app.imageloader.AppUtils;

import app.widgets.EmptyStateView;
import app.widgets.LoadingDialog;

public final class PostDetailsActivity extends ThemedActivity {
    public static final int STABLE = 0;
    /**
     * Number of non-user progress updates after which the promotion view is reported, parsed from
     * the "promotionAmount" extra; null when the screen was not opened for a promotion.
     */
    public Integer viewThreshold;
    /**
     * The post that showPost displays; while it is null, showPost does nothing.
     */
    public Post post;
    /**
     * Adapter for the comment rows below the header; the scroll listener requests no page while it
     * is null.
     */
    public CommentAdapter commentAdapter;
    /**
     * While true, the scroll listener requests no further comment pages.
     */
    public boolean isLastPage;
    public ImageView imgShare;
    public ImageView imgReport;
    public CheckBox chkLike;
    public TextView tvLike;
    public TextView tvTitle;
    public TextView tvDescription;
    public TextView tvViews;
    public TextView tvDate;
    public TextView tvUsername;
    public TextView tvFollowers;
    public LinearLayout layoutPromote;
    public LinearLayout layoutUser;
    public HashtagView hashTagView;
    public ToggleButton btnFollow;
    public TextView tvDonate;
    public TextView tvDonateCount;
    public ProgressBar prgDonate;
    public ImageView imgDonated;
    public ImageView imgUserImage;
    public LinearLayout layoutDonate;
    public LinearLayout layoutComments;
    public ImageView btnSendComment;
    public ImageView imgUser;
    public EditText edtComment;
    public EmptyStateView emptyView;
    /**
     * Counts seek-bar progress changes not made by the user; it only grows, and both view reports
     * are compared against it.
     */
    public int progressUpdateCount;
    /**
     * Set by reportView(0) before its request goes out, so the progress listener sends the general
     * view only once while the screen is open, even while the request is pending.
     */
    public boolean viewReported;
    /**
     * The same guard as viewReported, for reportView(1), the promotion view.
     */
    public boolean promotionViewReported;
    /**
     * Replaced on each showWebContent call; its fullscreenCallback is a PostDetailsWindowListener
     * on this activity.
     */
    public VideoWebChromeClient webChromeClient;
    public int itemPosition;
    public int itemOffset;
    /**
     * Stays -1 when the intent has neither an int "postId" nor a string "id" extra; that -1 is
     * then sent to the server as the id.
     */
    public int postId;
    /**
     * Only the value "view" turns on promotion view reporting in the progress listener.
     */
    public String forPromotion;
    public String promotionAmount;
    /**
     * Views found by findCachedViewById, keyed by view id, so repeated lookups skip findViewById.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Comments loaded so far; its size goes with the next page request, so with 20 held the
     * request is sent with 20.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Starts true, so scrolling requests no page until it is cleared; it is set true again each
     * time a page request goes out.
     */
    public boolean isLoading = true;
    // Likes and donation state of the post, set from the details response and updated by the like
    // and donate callbacks; donated is 1 once this user has donated.
    public int likesCount;
    public int donated;
    // How the screen was opened ("comment" for a comment) and the playback position it was opened
    // at, with the percent of the post that position makes; null when the opener gives none.
    public String source;
    public String currentPosition;
    public int progressPercent;
    public final ActionClickListener shareClickListener = new ActionClickListener(this, 6);

    /**
     * Shows the post's HTML in the video-capable web view, with its own chrome and web clients,
     * inside the full-width player layout.
     */
    public final void showWebContent(Post post) {
        View loadingView = getLayoutInflater().inflate(ir.welrovik.app.android.boster.play.R.layout.view_loading_video, null);
        View layoutNon = findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutNon);
        View layoutVideo = findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutVideo);
        View webView = findCachedViewById(ir.welrovik.app.android.boster.play.R.id.webview);
        webChromeClient = new VideoWebChromeClient(loadingView, layoutNon, layoutVideo, webView);
        webChromeClient.fullscreenCallback = new PostDetailsWindowListener(this);
        ((VideoEnabledWebView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.webview))
                .setWebChromeClient(webChromeClient);
        ((VideoEnabledWebView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.webview))
                .setWebViewClient(new InnerWebViewClient());
        ((VideoEnabledWebView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.webview))
                .setVisibility(View.VISIBLE);
        View layoutPlayer = (LinearLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutPlayer);
        // The metrics stay at zero when there is no window manager or default display, which gives
        // the player a width of 0.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(metrics);
            }
        }
        int widthPixels = metrics.widthPixels;
        // The width is the full screen in pixels and the height wraps the content, replacing the
        // 16:9 height that onCreate set on this layout.
        layoutPlayer.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The post content is inserted as is into a body with zero padding and margin, so it spans
        // the player width with no outer gap.
        String html = "<html style='padding:0;margin:0;'><body  style='padding:0;margin:0'>" + post.getContent()
                + "</body></html>";
        ((VideoEnabledWebView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.webview))
                .loadData(html, "text/html", "utf-8");
    }

    /**
     * Reads the intent, wires up the list header and its listeners, and sizes the ad frame, player
     * and processing layouts to width × 9 / 16 (1080 px wide gives 607 px after integer division).
     * It then starts the details request, whose callback receives this activity.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ir.welrovik.app.android.boster.play.R.layout.activity_post_details);
        postId = getIntent().getIntExtra("postId", -1);
        // A string "id" extra is the fallback when no int "postId" is given; it must parse as an
        // int, or Integer.parseInt throws NumberFormatException.
        if (postId == -1 && getIntent().hasExtra("id")) {
            String stringExtra = getIntent().getStringExtra("id");
            postId = Integer.parseInt(stringExtra);
        }
        // When "forPromotion" is present, "promotionAmount" must be a numeric string; a missing or
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (getIntent().hasExtra("forPromotion")) {
            forPromotion = getIntent().getStringExtra("forPromotion");
            viewThreshold = Integer.valueOf(getIntent().getStringExtra("promotionAmount"));
        }
        // Inflated against the list for its layout params but not attached; addHeaderView makes it
        // row 0 above the comments, so its child views are looked up in the header rather than the
        // activity.
        View header = getLayoutInflater()
                .inflate(ir.welrovik.app.android.boster.play.R.layout.header_post_details,
                        (ListView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.lstComments), false);
        ((ListView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.lstComments)).addHeaderView(header);
        imgShare = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.imgShare);
        imgReport = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.imgReport);
        chkLike = (CheckBox) header.findViewById(ir.welrovik.app.android.boster.play.R.id.chkLike);
        tvLike = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvLike);
        tvTitle = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvTitle);
        tvDescription = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvDescription);
        tvViews = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvViews);
        tvDate = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvDate);
        tvUsername = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvUsername);
        tvFollowers = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvFollowers);
        layoutPromote = (LinearLayout) header.findViewById(ir.welrovik.app.android.boster.play.R.id.layoutPromote);
        layoutUser = (LinearLayout) header.findViewById(ir.welrovik.app.android.boster.play.R.id.layoutUser);
        hashTagView = (HashtagView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.hashTagView);
        btnFollow = (ToggleButton) header.findViewById(ir.welrovik.app.android.boster.play.R.id.btnFollow);
        tvDonate = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvDonate);
        tvDonateCount = (TextView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.tvDonateCount);
        prgDonate = (ProgressBar) header.findViewById(ir.welrovik.app.android.boster.play.R.id.prgDonate);
        imgDonated = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.imgDonated);
        imgUserImage = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.imgUserImage);
        layoutDonate = (LinearLayout) header.findViewById(ir.welrovik.app.android.boster.play.R.id.layoutDonate);
        layoutComments = (LinearLayout) header.findViewById(ir.welrovik.app.android.boster.play.R.id.layoutComments);
        btnSendComment = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.btnSendComment);
        imgUser = (ImageView) header.findViewById(ir.welrovik.app.android.boster.play.R.id.imgUser);
        edtComment = (EditText) header.findViewById(ir.welrovik.app.android.boster.play.R.id.edtComment);
        // A visible view with keep-screen-on holds the display awake for as long as this window is
        // shown.
        imgShare.setKeepScreenOn(true);
        imgShare.setOnClickListener(shareClickListener);
        imgReport.setOnClickListener(new ClickHandler(this, 5));
        chkLike.setOnClickListener(new MultiActionClickListener2(4, this));
        btnSendComment.setOnClickListener(new PostActionClickListener(4, this));
        ((ListView) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.lstComments))
                .setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows include the header at 0. With 10 comments in the adapter, lastVisible > 9
                // first holds when row 9, the ninth comment, comes on screen.
                int lastVisible = firstVisibleItem + visibleItemCount;
                PostDetailsActivity activity = PostDetailsActivity.this;
                if (!activity.isLoading && !activity.isLastPage) {
                    ArrayAdapter adapter = activity.commentAdapter;
                    // Load the next page of comments once the end of the list is reached
                    if (adapter != null && lastVisible > adapter.getCount() - 1) {
                        // Uses the inherited progressHelper, which onCreate creates, so this
                        // branch makes a new one only when the field is null.
                        LoadingDialog loading = activity.progressHelper;
                        if (loading != null) {
                            loading.show();
                        } else {
                            activity.progressHelper = LoadingDialog.Factory.create(
                                    (CoordinatorLayout) activity.findViewById(ir.welrovik.app.android.boster.play.R.id.rootView),
                                    true);
                        }
                        // The number of comments already held goes with the post id, and
                        // CommentsListCallback gets this activity to handle the page.
                        ApiClient.getInstance().getService()
                                .getPostComments(activity.postId, activity.comments.size())
                                .enqueue(new CommentsListCallback(activity));
                        // Set right after enqueueing, because onScroll keeps firing while the list
                        // moves; without it, the same page would be requested again before the
                        // reply arrives.
                        activity.isLoading = true;
                    }
                }
            }

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        ((FrameLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.frameAdvertise))
                .setLayoutParams(new LinearLayout.LayoutParams(AppUtils.INSTANCE.getScreenWidth(this),
                        AppUtils.INSTANCE.getScreenWidth(this) * 9 / 16));
        ((LinearLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutPlayer))
                .setLayoutParams(new LinearLayout.LayoutParams(AppUtils.INSTANCE.getScreenWidth(this),
                        AppUtils.INSTANCE.getScreenWidth(this) * 9 / 16));
        ((LinearLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutProcessing))
                .setLayoutParams(new LinearLayout.LayoutParams(AppUtils.INSTANCE.getScreenWidth(this),
                        AppUtils.INSTANCE.getScreenWidth(this) * 9 / 16));
        int id = postId;
        // Created here so the paging path usually only has to show it.
        progressHelper = LoadingDialog.Factory.create(
                (CoordinatorLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.rootView), false);
        BosterApi service = ApiClient.getInstance().getService();
        // Without a window manager or display these metrics stay zero, and a width of 0 is sent.
        // Otherwise pixels are divided by the size of 1 dp, so 1080 px at density 2.75 gives 392
        // after the cast.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(metrics);
            }
        }
        // Screen width is sent in dp
        service.getPostDetails(id,
                (int) (metrics.widthPixels / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,
                        getResources().getDisplayMetrics())),
                131).enqueue(new PostDetailsCallback(this));
    }

    /**
     * Returns the cached view for this id, or finds it in the activity and caches it. A missing
     * view returns null and is not cached, so a later call searches again.
     */
    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Hides the ad frame, shows the player layout and the post, then tells the server that this
     * advertise finished for postId. The advertise must not be null; AdvertiseViewCallback's
     * handlers do nothing with the reply.
     */
    public final void onAdvertiseClosed(Advertise advertise) {
        ((FrameLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.frameAdvertise)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.layoutPlayer)).setVisibility(View.VISIBLE);
        showPost();
        ApiClient.getInstance().getService()
                .finishAdvertise(advertise.getId(), postId)
                .enqueue(new AdvertiseViewCallback());
    }

    // Shows the post once no advertise is pending: with no advertise, and after a rewarded ad.
    public final void setupPlayer() {
        showPost();
    }

    /**
     * Runs showPost again on the current post, choosing the player or the web view anew.
     */
    public final void restorePlayer() {
        showPost();
    }

    // The advertise has played to the end, been skipped, or its display time is over.
    public final void finishAd(Advertise advertise) {
        onAdvertiseClosed(advertise);
    }

    /**
     * Goes straight to onAdvertiseClosed, so it also hides the ad frame and sends the finish
     * request.
     */
    public final void openAdvertise(Advertise advertise) {
        onAdvertiseClosed(advertise);
    }

    /**
     * Like openAdvertise, this closes the ad frame, shows the post and reports the advertise as
     * finished.
     */
    public final void showAdvertise(Advertise advertise) {
        onAdvertiseClosed(advertise);
    }

    /**
     * Plays the post's direct link in the native player with only the bottom controls showing,
     * then takes over the seek-bar listener to count playback progress.
     */
    public final void playVideo(Post post) {
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).setVisibility(View.VISIBLE);
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).bottomContainer.setVisibility(View.VISIBLE);
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).topContainer.setVisibility(View.GONE);
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).setUp(post.getDirectLink());
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).startButton.performClick();
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).startVideo();
        ((CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player)).progressBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only changes driven by playback are counted; dragging the bar adds nothing.
                if (!fromUser) {
                    PostDetailsActivity activity = PostDetailsActivity.this;
                    // Count a view after enough playback progress updates
                    if (++activity.progressUpdateCount >= 50 && !activity.viewReported) {
                        activity.reportView(0);
                    }
                    String promotion = PostDetailsActivity.this.forPromotion;
                    // The promotion check uses the same counter: with a viewThreshold of 120, the
                    // general view is sent at update 50 and the promotion view at update 120.
                    if (promotion != null && promotion.equals("view")) {
                        Integer threshold = activity.viewThreshold;
                        if (threshold != null) {
                            if (activity.progressUpdateCount >= threshold.intValue()) {
                                if (!activity.promotionViewReported) {
                                    activity.reportView(1);
                                }
                            }
                        }
                    }
                }
                ((CustomPlayer) PostDetailsActivity.this.findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player))
                        .onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
                ((CustomPlayer) PostDetailsActivity.this.findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player))
                        .onStartTrackingTouch(bar);
            }

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                ((CustomPlayer) PostDetailsActivity.this.findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player))
                        .onStopTrackingTouch(bar);
            }
        });
    }

    /**
     * The native player is used only when the post has a direct link and its type is "player" or
     * "jwplayer". A missing link, a null type or any other type loads the HTML content instead.
     */
    public final void showPost() {
        Post current = post;
        if (current != null) {
            if (current.getDirectLink() != null) {
                String type = current.getType();
                // This check is needed because a switch on a null String throws
                // NullPointerException.
                if (type != null) {
                    switch (type) {
                        case "player":
                        case "jwplayer":
                            playVideo(current);
                            return;
                        default:
                            break;
                    }
                }
            }
            showWebContent(current);
        }
    }

    /**
     * Type 0 is the general view and type 1 the promotion view. The matching flag is set before
     * the request, so the progress listener cannot resend while it is pending; any other type is
     * sent without setting a flag. PostViewCallback gets the type to decide whether to show a
     * toast.
     */
    public final void reportView(int type) {
        if (type != 0) {
            if (type == 1) {
                promotionViewReported = true;
            }
        } else {
            viewReported = true;
        }
        ApiClient.getInstance().getService()
                .recordPostView(postId, type)
                .enqueue(new PostViewCallback(type, this));
    }

    @Override
    public final void onBackPressed() {
        // Jzvd.backPress returns true when the player has consumed the press, such as by leaving
        // fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets the fullscreen window flag, which hides the status bar; any other
        // orientation clears it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, so no playback outlives the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The layout may have no player, or the player no media interface yet; either case skips
        // the pause.
        Jzvd player = (CustomPlayer) findCachedViewById(ir.welrovik.app.android.boster.play.R.id.player);
        if (player != null) {
            JZMediaInterface mediaInterface = player.mediaInterface;
            if (mediaInterface != null) {
                mediaInterface.pause();
            }
        }
    }

    /**
     * Keeps link navigation inside the web view. Each URL is loaded into the same view, and
     * returning true tells WebView it was handled here. Being static, it holds no reference to the
     * activity.
     */
    public static final class InnerWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
