/*
 * Walks the user through setting up a live stream inside one fragment container, then opens the
 * matching publish screen. onCreate requests the start data through getLiveMain. The fragments
 * report back through three listener methods that store choices in fields. Order matters:
 * onTitleChanged sets type, onStreamStarted sets title, tags and category, and onStatusChanged
 * sends all of them with price and auto-charge to createLive.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.listeners.ThemedActivity;

import app.live.AddLiveFragment;
import app.live.LiveGamesFragment;
import app.live.LivePackagesFragment;

import app.network.ApiClient;
import app.network.BosterApi;

import app.listeners3.AddLiveCallback;
import app.listeners3.LiveMainCallback;

import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.LiveGame;
import ir.welrovik.app.android.boster.play.models.LivePackage;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public final class AddLiveActivity extends ThemedActivity implements AddLiveFragment.OnPageChangeListener {
    public static final int INITIAL_ZERO = 0;

    /**
     * Maps view ids to views found by findCachedViewById, so each id is searched in the layout
     * only until a non-null view is found.
     */
    public LinkedHashMap viewCache;
    public String type;
    public String trainingLink;
    public String applicationPackageName;
    public Live live;
    public ArrayList<LiveGame> games;
    public ArrayList<LivePackage> packages;
    public String title;
    public ArrayList<String> tags;
    public Integer categoryId;
    public Integer price;
    public Boolean withAutoCharge;
    public int liveAutoChargeCoins;
    public int liveAutoChargePeriod;

    public AddLiveActivity() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Returns the cached view for id, or looks it up and caches it; a missing view is not cached,
     * so later calls search again and return null again.
     */
    @Override
    public View findCachedViewById(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View rootView = (View) linkedHashMap.get(id);
        if (rootView == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                linkedHashMap.put(id, findViewById);
                rootView = findViewById;
            }
            else {
                rootView = null;
            }
        }
        return rootView;
    }

    /**
     * Second step: keeps the stream details for the later createLive request and shows the package
     * step. The packages list goes into the Bundle as a Gson JSON string, along with the two
     * auto-charge values.
     */
    @Override
    public void onStreamStarted(String title, ArrayList<String> tags, Integer categoryId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.title = title;
        this.tags = tags;
        this.categoryId = categoryId;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int initialZero = LivePackagesFragment.INITIAL_ZERO;
        ArrayList<LivePackage> packages = this.packages;
        int liveAutoChargeCoins = this.liveAutoChargeCoins;
        int liveAutoChargePeriod = this.liveAutoChargePeriod;
        Fragment fragment = new LivePackagesFragment();
        Bundle bundle = new Bundle();
        String packagesJson = new Gson().toJson(packages);
        bundle.putString("packages", packagesJson);
        bundle.putInt("liveAutoChargeCoins", liveAutoChargeCoins);
        bundle.putInt("liveAutoChargePeriod", liveAutoChargePeriod);
        fragment.setArguments(bundle);
        // replace removes the previous step's fragment from R.id.layoutFragment, so one step is
        // shown at a time.
        transaction.replace(R.id.layoutFragment, fragment, null);
        transaction.commit();
    }

    /**
     * Final step: keeps the price and auto-charge choice, shows a loading dialog over rootView and
     * sends the create request, whose response goes to AddLiveCallback. Type, title, tags and
     * categoryId come from the earlier steps, so calling this first sends them unset.
     */
    @Override
    public void onStatusChanged(Integer price, boolean withAutoCharge) {
        this.price = price;
        this.withAutoCharge = Boolean.valueOf(withAutoCharge);
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().createLive(this.type, this.title, new Gson().toJson(this.tags), this.categoryId, price, Boolean.valueOf(withAutoCharge)).enqueue(new AddLiveCallback(this));
    }

    /**
     * First step: the value "continueLive" skips setup and resumes the stored live. Any other
     * value is kept as the stream type and opens the games step with that type and the games list
     * as JSON.
     */
    @Override
    public void onTitleChanged(String type) {
        if (Intrinsics.areEqual(type, "continueLive")) {
            startPublishActivity(this.live, true);
            return;
        }
        this.type = type;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int initialZero = LiveGamesFragment.INITIAL_ZERO;
        ArrayList<LiveGame> games = this.games;
        Fragment fragment = new LiveGamesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        String gamesJson = new Gson().toJson(games);
        bundle.putString("games", gamesJson);
        fragment.setArguments(bundle);
        transaction.replace(R.id.layoutFragment, fragment, null);
        transaction.commit();
    }

    /**
     * Creates the loading dialog, then requests the initial live data, whose response goes to
     * LiveMainCallback.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_live);
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getLiveMain().enqueue(new LiveMainCallback(this));
    }

    /**
     * Opens the publisher for the live's type. Camera lives get id, resume flag and RTMP URL.
     * Screen lives also get trainingLink and applicationPackageName. A null live or any other type
     * starts nothing.
     */
    public final void startPublishActivity(Live live, boolean isResume) {
        Intent intent;
        if (live == null) {
            return;
        }
        if (Intrinsics.areEqual(live.getType(), "camera")) {
            intent = new Intent(this, (Class<?>) LiveCameraPublishActivity.class);
            intent.putExtra("liveId", live.getId());
            intent.putExtra("isResume", isResume);
            intent.putExtra("rtmpUrl", live.getRtmpPublishUrl());
        } else if (!Intrinsics.areEqual(live.getType(), "screen")) {
            return;
        } else {
            Intent intent2 = new Intent(this, (Class<?>) LiveScreenPublishActivity.class);
            intent2.putExtra("liveId", live.getId());
            intent2.putExtra("isResume", isResume);
            intent2.putExtra("rtmpUrl", live.getRtmpPublishUrl());
            intent2.putExtra("trainingLink", this.trainingLink);
            intent2.putExtra("applicationPackageName", this.applicationPackageName);
            intent = intent2;
        }
        startActivity(intent);
    }
}
