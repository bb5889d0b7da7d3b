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

import app.ads.gv1;

public final class MainActivity extends ThemedActivity {

    /**
     * Set by the first back press on the home tab. A later back press exits only while it is still
     * true.
     */
    public boolean exitPending;
    public static v5.a_2 interstitialAd;

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the tab at position 0. On any other tab it acts on
        // that first tab instead.
        if (((TabLayout) findCachedViewById(R.id.tab)).getSelectedTabPosition() == 0) {
            // The rate dialog replaces the double-press exit until "rated" is stored. After that
            // it never appears again.
            if (!App.ShopPreferences.getPreferences().getBoolean("rated", false)) {
                new MessageDialog(this).setTitleAndMessage(
                        R.string.dialog_exit_title,
                        R.string.dialog_exit_message,
                        (p0, p1) -> {

                            final String appPackageName = getPackageName();
                            try {
                                // If no installed app handles the market: scheme, the web store
                                // page is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            // This is stored even when the user backs out of the store page, so
                            // the prompt is shown only once.
                            App.ShopPreferences.getPreferences().edit().putBoolean("rated", true).apply();
                            return true;

                        },
                        (p0, p1) -> {
                            super.onBackPressed();
                            return true;
                        }, R.string.dialog_exit_rate);
            } else if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
                // A task is posted to run 2000 ms after the first press. A second press before
                // then takes the exitPending branch.
                new Handler().postDelayed(new ResetFlagTask(this), 2000);
            }
        } else {
            TabLayout.g_2 home = ((TabLayout) findCachedViewById(R.id.tab)).i(0);
            if (home != null) {
                home.a();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdCloseListener adCloseListener = new AdCloseListener();
        gv1.f().c(this, adCloseListener);

        // Each fragment is created once and reused on every tab switch. The tab listener looks
        // fragments up by tab.e, so this list order is tied to how those values are set for the
        // tabs added below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ExplorerFragment());
        fragments.add(new ShopMainFragment());
        fragments.add(new PromotionFragment());
        fragments.add(new GameMainFragment());

        TabLayout.g_2 homeTab = ((TabLayout) findCachedViewById(R.id.tab)).j();
        homeTab.f = new TabItemView(this, R.drawable.selector_tab_home, R.string.tab_home);
        homeTab.c();
        ((TabLayout) findCachedViewById(R.id.tab)).b(homeTab);
        TabLayout.g_2 explorerTab = ((TabLayout) findCachedViewById(R.id.tab)).j();
        explorerTab.f = new TabItemView(this, R.drawable.selector_tab_explorer, R.string.tab_explorer);
        explorerTab.c();
        ((TabLayout) findCachedViewById(R.id.tab)).b(explorerTab);
        TabLayout.g_2 shopTab = ((TabLayout) findCachedViewById(R.id.tab)).j();
        shopTab.f = new TabItemView(this, R.drawable.selector_tab_shop, R.string.tab_shop);
        shopTab.c();
        ((TabLayout) findCachedViewById(R.id.tab)).b(shopTab);
        TabLayout.g_2 promotionTab = ((TabLayout) findCachedViewById(R.id.tab)).j();
        promotionTab.f = new TabItemView(this, R.drawable.selector_tab_promotion, R.string.tab_promotion);
        promotionTab.c();
        ((TabLayout) findCachedViewById(R.id.tab)).b(promotionTab);
        TabLayout.g_2 competitionTab = ((TabLayout) findCachedViewById(R.id.tab)).j();
        competitionTab.f = new TabItemView(this, R.drawable.selector_tab_competition, R.string.tab_competition);
        competitionTab.c();
        ((TabLayout) findCachedViewById(R.id.tab)).b(competitionTab);

        ((TabLayout) findCachedViewById(R.id.tab)).a(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

                androidx.fragment.app.e0_2 ft = T();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(ft);
                transaction.d(R.id.layoutFragment, fragments.get(tab.e), null);
                transaction.f();

            }

            @Override
            public void b(TabLayout.g_2 tab1) {
                androidx.fragment.app.e0_2 ft = T();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(ft);
                transaction.d(R.id.layoutFragment, fragments.get(tab1.e), null);
                transaction.f();
            }

            @Override
            public void c() {

            }
        });
        // This acts on the first tab, so the home fragment is shown at start without a tap.
        TabLayout.g_2 home = ((TabLayout) findCachedViewById(R.id.tab)).i(0);
        if (home != null) {
            home.a();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The field is static and shared by every instance of this activity. While it holds an ad,
        // no new load is started.
        if (interstitialAd == null) {
            v5.a_2.a(this,
                    "ca-app-pub-0000000000000000/0000000000",
                    new h5.e_2(new h5.e_2.a_2()),
                    new RewardedAdCallback());
        }
    }

}
