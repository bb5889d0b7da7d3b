/*
 * Runs the screen-publishing side of a live session. It reads the stream URL and live id from the
 * launching intent and makes sure the screen-streaming service is running. When a screen-capture
 * grant comes back, it builds an RTMP or RTSP display on that service and streams to the URL. A
 * local "StopStream" broadcast resets the button and stops the service's stream, and while a
 * stream runs the receiver stays registered past onDestroy. With an id present it starts a
 * floating controller service, first sending the user to the overlay settings screen through
 * request code 123 if drawing over other apps is not allowed.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import kotlin.text.StringsKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;

import app.listeners.ThemedActivity;

import app.callbacks.MenuClickListener;
import app.callbacks.ActionClickListener2;

import com.pedro.rtplibrary.base.DisplayBase;
import com.pedro.rtplibrary.rtmp.RtmpDisplay;
import com.pedro.rtplibrary.rtsp.RtspDisplay;
import com.pedro.rtplibrary.view.GlInterface;

import app.listeners2.ScreenActionListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.LiveScreenService;
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import app.listeners3.ActionClickListener;
import app.listeners3.LiveAddCallback;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiClient;
import app.network.BosterApi;

import cn.jzvd.Jzvd;


import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class LiveScreenPublishActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stream target from the "rtmpUrl" extra; its prefix picks RTMP or RTSP in onActivityResult,
     * and while it is null a capture grant starts nothing.
     */
    public String rtmpUrl;
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Overwritten in onCreate: null when the intent has no extras, otherwise the "liveId" int
     * extra, which Bundle.getInt reports as 0 when the key is absent; a null value skips the
     * overlay controller.
     */
    public Integer liveId = 0;
    /**
     * Null or false lets the first onResume pass without a server call and flips it to TRUE, so
     * only later resumes send resumeLive; true from the start sends it on every resume.
     */
    public Boolean isResume = Boolean.FALSE;
    /**
     * Matched in onActivityResult to recognise the screen-capture result; any request code other
     * than this one or 123 falls into the failure branch.
     */
    public final int screenCaptureRequestCode = 179;
    public final String[] requiredPermissions = {"android.permission.RECORD_AUDIO"};
    /**
     * Receives "StopStream" through LocalBroadcastManager, registered in onCreate; it resets the
     * live button label and stops the stream only when the service exists and its display base
     * reports streaming.
     */
    public final BroadcastReceiver stopStreamReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            ((Button) LiveScreenPublishActivity.this.findCachedViewById(R.id.btnLive)).setText(LiveScreenPublishActivity.this.getString(R.string.start_live));
            LiveScreenService instance = LiveScreenService.instance;
            if (instance != null) {
                DisplayBase displayBase = instance.displayBase;
                if (displayBase != null ? displayBase.isStreaming() : false) {
                    instance.stopStreaming();
                }
            }
        }
    };

    /**
     * Needs the overlay permission: with it, launches OnScreenControllerService carrying the live
     * id; without it, shows a dialog whose first button opens the overlay settings and whose
     * second only closes it.
     */
    public final void startOnScreenController() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (Settings.canDrawOverlays(this)) {
            Integer num = this.liveId;
            // Throws if liveId is null; onCreate calls this only after checking it, and the 123
            // retry comes from a dialog that such a call opened.
            Intrinsics.checkNotNull(num);
            int intValue = num;
            Intent intent = new Intent(this, OnScreenControllerService.class);
            intent.putExtra("liveId", intValue);
            if (sdkInt >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } else {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle(getString(R.string.on_screen_permission_title));
            ((TextView) messageDialog.findViewById(R.id.txtMessage)).setText(R.string.on_screen_permission_message);
            // OverlayPermissionListener opens settings with request code 123, which
            // onActivityResult turns back into another call here, so the permission is rechecked
            // once the user returns.
            messageDialog.setFirstButton(R.string.get_permission, new OverlayPermissionListener(messageDialog, this));
            messageDialog.setSecondButton(R.string.cancel3, new OverlayPermissionCancelListener(messageDialog));
            messageDialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handled whatever the result code: the repeated call either starts the controller or
        // reopens the dialog if permission is still missing.
        if (requestCode == 123) {
            startOnScreenController();
            return;
        }
        // Accepts only a successful capture result with data; a cancellation, a null intent or
        // another request code reaches the toast branch below.
        if (intent != null && requestCode == this.screenCaptureRequestCode && resultCode == Activity.RESULT_OK) {
            LiveScreenService current = LiveScreenService.instance;
            LiveScreenService liveScreenService = LiveScreenService.instance;
            if (liveScreenService != null) {
                String url = this.rtmpUrl;
                if (url != null) {
                    Intrinsics.checkNotNull(url);
                    liveScreenService.stopStreaming();
                    DisplayBase newDisplayBase;
                    if (StringsKt.startsWith(url, "rtmp", false)) {
                        newDisplayBase = new RtmpDisplay(liveScreenService.getBaseContext(), true, liveScreenService.callbacks);
                    } else {
                        newDisplayBase = new RtspDisplay(liveScreenService.getBaseContext(), true, liveScreenService.callbacks);
                    }
                    liveScreenService.displayBase = newDisplayBase;
                    // The capture grant is attached to the new display before video and audio are
                    // prepared and the stream is started below.
                    newDisplayBase.setIntentResult(resultCode, intent);
                    DisplayBase displayBase = liveScreenService.displayBase;
                    if (displayBase != null) {
                        GlInterface glInterface = displayBase.getGlInterface();
                        if (glInterface != null) {
                            glInterface.setForceRender(true);
                        }
                    }
                    String streamUrl = this.rtmpUrl;
                    Intrinsics.checkNotNull(streamUrl);
                    DisplayBase streamingBase = liveScreenService.displayBase;
                    if (!(streamingBase != null && streamingBase.isStreaming())) {
                        DisplayBase videoBase = liveScreenService.displayBase;
                        // Streaming starts only when both prepareVideo and prepareAudio return
                        // true; if either fails, no stream starts and no message is shown.
                        if (videoBase != null && videoBase.prepareVideo()) {
                            DisplayBase audioBase = liveScreenService.displayBase;
                            if (audioBase != null && audioBase.prepareAudio()) {
                                DisplayBase streamBase = liveScreenService.displayBase;
                                if (streamBase != null) {
                                    streamBase.startStream(streamUrl);
                                }
                            }
                        }
                    } else {
                        liveScreenService.showNotification("You are already streaming :(");
                    }
                }
            }
        } else {
            // Reached for any result that is not a successful capture grant; the live button is
            // reset to its start label so the screen does not show a stream as running.
            Toast.makeText(this, "No permissions available", Toast.LENGTH_SHORT).show();
            ((Button) findCachedViewById(R.id.btnLive)).setText(getString(R.string.start_live));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(128);
        setContentView(R.layout.activity_live_screen_publish);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        // Register the stop receiver for the "StopStream" action with the local broadcast registry.
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastRegistry = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = this.stopStreamReceiver;
        IntentFilter filter = new IntentFilter("StopStream");
        broadcastRegistry.registerReceiver(receiver, filter);
        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, GravityCompat.START, new MenuClickListener(4, this)).applyTint();
        int defaultId = ToolbarTextView.DEFAULT_ID;
        Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
        ToolbarTextView.Factory.create(this, R.string.title_publish_stream, toolbar2);
        BaseBundle extras = getIntent().getExtras();
        String applicationPackageName = null;
        this.liveId = extras != null ? Integer.valueOf(extras.getInt("liveId")) : null;
        BaseBundle extras2 = getIntent().getExtras();
        this.isResume = extras2 != null ? Boolean.valueOf(extras2.getBoolean("isResume", false)) : null;
        BaseBundle extras3 = getIntent().getExtras();
        this.rtmpUrl = extras3 != null ? extras3.getString("rtmpUrl") : null;
        BaseBundle extras4 = getIntent().getExtras();
        String trainingLink = extras4 != null ? extras4.getString("trainingLink") : null;
        BaseBundle extras5 = getIntent().getExtras();
        if (extras5 != null) {
            applicationPackageName = extras5.getString("applicationPackageName");
        }
        ((TextView) findCachedViewById(R.id.tvStreamUrl)).setText(this.rtmpUrl);
        String[] permissions = this.requiredPermissions;
        // The loop clears granted at the first permission whose check returns non-zero; with this
        // one-element array, the microphone alone decides.
        String[] permissionsCopy = Arrays.copyOf(permissions, permissions.length);
        int length = permissionsCopy.length;
        boolean granted = true;
        for (int i = 0; i < length; i++) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissionsCopy[i]) != 0) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            // The request is asynchronous, so setup continues below without waiting for the user's
            // answer.
            androidx.core.app.ActivityCompat.requestPermissions(this, this.requiredPermissions, 1);
        }
        // The instance is read before startService, so on a cold start it is still null below and
        // the button shows the start label while the service is being launched.
        LiveScreenService instance = LiveScreenService.instance;
        if (instance == null) {
            startService(new Intent(this, LiveScreenService.class));
        }
        Button button;
        int textRes;
        if (instance != null) {
            DisplayBase displayBase = instance.displayBase;
            if (displayBase != null ? displayBase.isStreaming() : false) {
                button = (Button) findCachedViewById(R.id.btnLive);
                textRes = R.string.stop_live;
            } else {
                button = (Button) findCachedViewById(R.id.btnLive);
                textRes = R.string.start_live;
            }
        } else {
            button = (Button) findCachedViewById(R.id.btnLive);
            textRes = R.string.start_live;
        }
        button.setText(getString(textRes));
        ((ImageView) findCachedViewById(R.id.imgCopy)).setOnClickListener(new ActionClickListener2(2, this));
        // Sets the label only: if getPackageInfo succeeds, the button offers to open the streaming
        // app, and if it throws NameNotFoundException, it offers the store download; with no
        // package name the layout's own label stays.
        if (applicationPackageName != null) {
            PackageManager packageManager = getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
            boolean installed = true;
            try {
                packageManager.getPackageInfo(applicationPackageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            ((Button) findCachedViewById(R.id.btnDownload)).setText(getString(installed ? R.string.open_stream_application : R.string.download_from_google));
        }
        ((Button) findCachedViewById(R.id.btnDownload)).setOnClickListener(new ActionClickListener(0, applicationPackageName, this));
        ((Button) findCachedViewById(R.id.btnLive)).setOnClickListener(new ScreenActionListener(2, this));
        ((CustomPlayer) findCachedViewById(R.id.player)).bottomContainer.setVisibility(View.VISIBLE);
        ((CustomPlayer) findCachedViewById(R.id.player)).topContainer.setVisibility(View.GONE);
        ((CustomPlayer) findCachedViewById(R.id.player)).setUp(trainingLink);
        ((CustomPlayer) findCachedViewById(R.id.player)).startButton.performClick();
        ((CustomPlayer) findCachedViewById(R.id.player)).startVideo();
        // Only missing extras make liveId null here; extras without a "liveId" key still yield 0
        // and start the controller.
        if (this.liveId != null) {
            startOnScreenController();
        }
    }

    @Override
    public final void onDestroy() {
        Jzvd.releaseAllVideos();
        LiveScreenService instance = LiveScreenService.instance;
        // While a stream goes on, the receiver stays registered, so the overlay's stop button
        // can still end it.
        DisplayBase liveBase = instance != null ? instance.displayBase : null;
        if (liveBase == null || !liveBase.isStreaming()) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.stopStreamReceiver);
        }
        if (instance != null) {
            DisplayBase displayBase = instance.displayBase;
            // Used only when the display base is null: !recording is then true, so a service
            // without a display base is stopped.
            boolean recording = false;
            // Only stop the service when it is neither streaming nor recording.
            if (displayBase != null ? !displayBase.isStreaming() : true) {
                DisplayBase recordingBase = instance.displayBase;
                if (recordingBase != null ? !recordingBase.isRecording() : !recording) {
                    stopService(new Intent(this, LiveScreenService.class));
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Boolean resume = this.isResume;
        Boolean resumeTrue = Boolean.TRUE;
        // Example: launched with isResume false, the first onResume only sets the flag, and coming
        // back from the overlay settings or the capture prompt then sends resumeLive with the live
        // id.
        if (Intrinsics.areEqual(resume, resumeTrue)) {
            progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
            ApiClient.getInstance().getService().resumeLive(this.liveId).enqueue(new LiveAddCallback(this));
        } else {
            this.isResume = resumeTrue;
        }
    }

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
