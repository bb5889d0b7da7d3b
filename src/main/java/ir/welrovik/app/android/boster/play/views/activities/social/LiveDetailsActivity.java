/*
 * Shows a live stream with its player, comment list and overlay controls. The live id comes from
 * the "liveId" int extra, or else from the "id" string extra. The back, share, send-comment and
 * overlay-tap views get their click listeners, and comments go into a reversed vertical
 * RecyclerView. A Handler runs a task every 7 seconds that hides the controls after 5 seconds with
 * no touch. Details are then loaded through LiveDetailsCallback. onStop stops the player, and
 * onDestroy cancels the hide task, disconnects the Pusher client and releases the player.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import app.listeners.ThemedActivity;

import app.listeners2.ListActionClickListener;
import app.listeners2.ActivityClickListener;
import app.listeners2.ActivityClickListener2;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.listeners3.LiveDetailsCallback;

import com.pusher.client.Pusher;

import adapters.CommentAdapter;

import app.realtime.UserKey;

import app.widgets.LoadingDialog;

import app.ui.handlers.ViewClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiClient;
import app.network.BosterApi;

import com.google.android.exoplayer2.Player;

public final class LiveDetailsActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Stays -1 when neither extra is present.
     */
    public int liveId;
    public CommentAdapter commentAdapter;
    public ArrayList<Comment> comments = new ArrayList();

    /**
     * The Pusher client, if one has been assigned, is disconnected in onDestroy.
     */
    public Pusher disposable;

    public final ListActionClickListener shareClickListener = new ListActionClickListener(4, this);

    public ArrayList<com.pusher.client.channel.User> items = new ArrayList();

    public boolean controlsVisible = true;

    /**
     * A time in milliseconds that the hide task compares with System.currentTimeMillis(). While it
     * is 0, the first run hides the controls.
     */
    public long lastTouchTime;

    private final Handler hideHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        
        ((ImageView) findCachedViewById(R.id.imgBack)).setOnClickListener(new ViewClickListener(3, this));
        liveId = getIntent().getIntExtra("liveId", -1);

        // The string extra is read only when no int id was given. checkNotNull throws if that
        // extra is null, and parseInt throws NumberFormatException if the text is not a number.
        if (liveId == -1 && getIntent().hasExtra("id")) {
            String idString = getIntent().getStringExtra("id");
            Intrinsics.checkNotNull(idString);
            liveId = Integer.parseInt(idString);
        }
        ((ImageView) findCachedViewById(R.id.imgShare)).setKeepScreenOn(true);
        ((ImageView) findCachedViewById(R.id.imgShare)).setOnClickListener(shareClickListener);
        commentAdapter = new CommentAdapter(this, comments);
        ((RecyclerView) findCachedViewById(R.id.rcComment)).setLayoutManager(new LinearLayoutManager(this, 1, true));
        ((RecyclerView) findCachedViewById(R.id.rcComment)).setAdapter(commentAdapter);
        ((ImageView) findCachedViewById(R.id.btnSendComment)).setOnClickListener(new ActivityClickListener(3, this));

        ((FrameLayout) findCachedViewById(R.id.layoutGradient)).setOnClickListener(new ActivityClickListener2(4, this));
        final Handler handler = hideHandler;
        // Hides the controls when there was no interaction for a while.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // For example, a touch 4.9 s before a run leaves the controls shown, and the next
                // run, 11.9 s after the touch, hides them. Controls therefore disappear between 5
                // and 12 seconds after the last touch.
                if (System.currentTimeMillis() > lastTouchTime + 5000) {
                    controlsVisible = false;
                    setControlsVisible(false);
                }
                // The task reschedules itself and keeps running until onDestroy removes it from
                // hideHandler.
                handler.postDelayed(this, 7000);
            }
        };
        handler.postDelayed(runnable, 7000);
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.layoutRoot), false);
        ApiClient.getInstance().getService().getLiveDetails(liveId).enqueue(new LiveDetailsCallback(this));
    }

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }

    // Whether the controls are shown, flipped by a tap on the player, and when that tap came.
    public boolean toggled;
    public long toggleTime;

    /**
     * Toggles the three layouts together.
     */
    public final void setControlsVisible(boolean z) {
        // GONE also removes the layouts from the layout pass, not just from view.
        if (z) {
            ((LinearLayout) findCachedViewById(R.id.layoutController)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.layoutToolbar)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.layoutComment)).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) findCachedViewById(R.id.layoutController)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(R.id.layoutToolbar)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(R.id.layoutComment)).setVisibility(View.GONE);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Orientation 2 is ORIENTATION_LANDSCAPE, and 1024 is FLAG_FULLSCREEN, so the status bar
        // is hidden only in landscape.
        if (getResources().getConfiguration().orientation == 2) {
            getWindow().addFlags(1024);
        } else {
            getWindow().clearFlags(1024);
        }
    }

    @Override
    public final void onDestroy() {
        // Removing all queued callbacks stops the self-rescheduling hide task, so it cannot touch
        // views after the activity is gone.
        hideHandler.removeCallbacksAndMessages(null);
        Pusher current = this.disposable;
        if (current != null) {
            current.disconnect();
        }
        // The player view may hold no player, hence the null check.
        Player _player = ((PlayerView) findCachedViewById(R.id.playerView)).getPlayer();
        if (_player != null) {
            _player.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // The player is only stopped here, and it is released later in onDestroy.
        Player _player = ((PlayerView) findCachedViewById(R.id.playerView)).getPlayer();
        if (_player != null) {
            _player.stop();
        }
        super.onStop();
    }
}
