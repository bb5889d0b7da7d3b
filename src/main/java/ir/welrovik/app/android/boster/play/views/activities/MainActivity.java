/*
 * Hosts five main screens behind a tab bar and swaps one fragment container whenever a tab is
 * selected or reselected. onCreate builds the fragment list and the tabs in matching order,
 * because the tab listener indexes the list by tab position. onStart requests a rewarded ad only
 * while the static ad field is empty. onBackPressed sends other tabs back to Home; on Home it asks
 * once for a store rating, and after that a double press exits.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.listeners.AdCloseListener;
import app.listeners.ResetFlagTask;
import app.listeners.RewardedAdCallback;
import app.listeners.ThemedActivity;
import app.widgets.MessageDialog;
import widgets.TabItemView;
import app.ui2.ExplorerFragment;
import app.ui2.GameMainFragment;
import app.ui2.HomeFragment;
import app.ui2.PromotionFragment;
import app.ui.shop.ShopMainFragment;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;

import java.util.ArrayList;
import java.util.List;


public final class MainActivity extends ThemedActivity {

    /**
     * Set by the first back press on Home once the app is rated; a back press while it is true
     * leaves the activity.
     */
    public boolean exitPending;
    /**
     * Static, so within the process it outlives any single activity instance; onStart only
     * requests an ad while it is null.
     */
    public static com.google.android.gms.ads.rewarded.RewardedAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Only the first tab, Home, can let back leave the activity.
        if (((TabLayout) findCachedViewById(R.id.tab)).getSelectedTabPosition() == 0) {
            // The "rated" preference decides between the rate dialog and the double-press exit;
            // once it is true the dialog never appears again.
            if (!App.ShopPreferences.getPreferences().getBoolean("rated", false)) {
                new MessageDialog(this).setTitleAndMessage(
                        R.string.dialog_exit_title,
                        R.string.dialog_exit_message,
                        p0 -> {

                            final String appPackageName = getPackageName();
                            try {
                                // The market: scheme opens the store app; if no activity handles
                                // it, ActivityNotFoundException is thrown and the web listing for
                                // the same package id is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            // Recorded only after one of the two launches returns, so later back
                            // presses on Home take the double-press path.
                            App.ShopPreferences.getPreferences().edit().putBoolean("rated", true).apply();

                        },
                        p0 -> {
                            // Declining closes the activity at once without setting "rated", so
                            // the dialog shows again next time.
                            super.onBackPressed();
                        }, R.string.dialog_exit_rate);
            } else if (exitPending) {
                super.onBackPressed();
            } else {
                // The first press only arms the flag and shows a hint; ResetFlagTask is posted to
                // run 2000 ms later.
                exitPending = true;
                Toast.makeText(this, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ResetFlagTask(this), 2000);
            }
        } else {
            // On any other tab, back selects Home instead of exiting, and the tab listener then
            // swaps in HomeFragment.
            TabLayout.Tab home = ((TabLayout) findCachedViewById(R.id.tab)).getTabAt(0);
            if (home != null) {
                home.select();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdCloseListener adCloseListener = new AdCloseListener();
        // AdCloseListener is passed as the completion listener of the Mobile Ads initialisation.
        com.google.android.gms.ads.MobileAds.initialize(this, adCloseListener);

        // The order must match the order the tabs are added below, because the listener calls
        // fragments.get(position); the same five instances are reused on every switch.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ExplorerFragment());
        fragments.add(new ShopMainFragment());
        fragments.add(new PromotionFragment());
        fragments.add(new GameMainFragment());

        // TabLayout selects the first tab added to an empty bar, and this happens before the
        // listener is registered, so no fragment is shown yet.
        TabLayout.Tab homeTab = ((TabLayout) findCachedViewById(R.id.tab)).newTab();
        homeTab.setCustomView(new TabItemView(this, R.drawable.selector_tab_home, R.string.tab_home));
        ((TabLayout) findCachedViewById(R.id.tab)).addTab(homeTab);
        TabLayout.Tab explorerTab = ((TabLayout) findCachedViewById(R.id.tab)).newTab();
        explorerTab.setCustomView(new TabItemView(this, R.drawable.selector_tab_explorer, R.string.tab_explorer));
        ((TabLayout) findCachedViewById(R.id.tab)).addTab(explorerTab);
        TabLayout.Tab shopTab = ((TabLayout) findCachedViewById(R.id.tab)).newTab();
        shopTab.setCustomView(new TabItemView(this, R.drawable.selector_tab_shop, R.string.tab_shop));
        ((TabLayout) findCachedViewById(R.id.tab)).addTab(shopTab);
        TabLayout.Tab promotionTab = ((TabLayout) findCachedViewById(R.id.tab)).newTab();
        promotionTab.setCustomView(new TabItemView(this, R.drawable.selector_tab_promotion, R.string.tab_promotion));
        ((TabLayout) findCachedViewById(R.id.tab)).addTab(promotionTab);
        TabLayout.Tab competitionTab = ((TabLayout) findCachedViewById(R.id.tab)).newTab();
        competitionTab.setCustomView(new TabItemView(this, R.drawable.selector_tab_competition, R.string.tab_competition));
        ((TabLayout) findCachedViewById(R.id.tab)).addTab(competitionTab);

        ((TabLayout) findCachedViewById(R.id.tab)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                androidx.fragment.app.FragmentManager ft = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ft.beginTransaction();
                transaction.replace(R.id.layoutFragment, fragments.get(tab.getPosition()), null);
                transaction.commit();

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab1) {
                androidx.fragment.app.FragmentManager ft = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ft.beginTransaction();
                // Position maps straight to the list: 0 Home, 1 Explorer, 2 ShopMain, 3 Promotion,
                // 4 GameMain.
                transaction.replace(R.id.layoutFragment, fragments.get(tab1.getPosition()), null);
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Home is already selected by addTab, so this select() fires onTabReselected, which
        // commits the first HomeFragment transaction.
        TabLayout.Tab home = ((TabLayout) findCachedViewById(R.id.tab)).getTabAt(0);
        if (home != null) {
            home.select();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load result goes to RewardedAdCallback; while the field stays null, each onStart
        // sends a new request.
        if (interstitialAd == null) {
            com.google.android.gms.ads.rewarded.RewardedAd.load(this,
                    "ca-app-pub-0000000000000000/0000000000",
                    new com.google.android.gms.ads.AdRequest.Builder().build(),
                    new RewardedAdCallback());
        }
    }

    /** Opens the side drawer, where the layout holds one (this version's activity_main has none). */
    public static void openDrawer(MainActivity activity) {
        // findViewById returns null when the layout has no drawer id, and instanceof is false for
        // null, so nothing happens then; otherwise the drawer opens from the END edge.
        android.view.View drawer = activity.findViewById(R.id.drawer);
        if (drawer instanceof androidx.drawerlayout.widget.DrawerLayout) {
            ((androidx.drawerlayout.widget.DrawerLayout) drawer).openDrawer(android.view.Gravity.END);
        }
    }

}
