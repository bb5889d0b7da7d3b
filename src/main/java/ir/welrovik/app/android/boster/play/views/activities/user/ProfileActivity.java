/*
 * Shows the user's profile screen with a side drawer menu. onCreate inflates the layout, puts a
 * ProfileFragment into layoutFragment and sets up the drawer. onUser, the
 * ProfileFragment.UserCallback method, takes a User, fills the drawer header, attaches a listener
 * to each menu entry and opens the drawer. onLanguageSelected, from the language picker, goes
 * straight to setLanguage. Every view lookup goes through findCachedViewById, which memoises
 * findViewById results in viewCache.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityClickListener;
import app.listeners.ThemedActivity;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.OptionClickListener;
import app.listeners.PostActionClickListener;

import app.callbacks2.ClickHandler;
import app.callbacks2.ViewClickListener;

import app.listeners2.SubmitClickListener;

import app.listeners3.MultiClickListener;

import app.listeners4.ClickListener;
import app.listeners4.ProfileDrawerListener;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.ui2.ProfileFragment;

import app.dialogs.LanguagePickerSheet;


import androidx.appcompat.app.ActionBarDrawerToggle;

public final class ProfileActivity extends ThemedActivity
  implements ProfileFragment.UserCallback, LanguagePickerSheet.LanguageSelectListener {
  public static final int DEFAULT_INT = 0;
  /**
   * Raw map from boxed view id to View, filled by findCachedViewById and read back with a cast;
   * nothing here removes entries, so a view found once is reused for the life of the activity.
   */
  public LinkedHashMap viewCache = new LinkedHashMap();

  /**
   * Accepts a null user: Glide then loads a null model, the name and invite code views get null
   * text, and the coins view shows the text "null" because String.valueOf receives a null
   * reference. After filling the header it binds each menu button to its listener, passing this
   * activity and, for some, the user, and finally calls openDrawer(5), where 5 is Gravity.RIGHT.
   */
  @Override
  public final void onUser(User user) {
    RequestManager requestManager = Glide.with(this);
    // Stays null unless a user with a non-null invitation token is given, so the invite code view
    // is then cleared.
    String inviteCode = null;
    ((RequestBuilder) requestManager.load(user != null ? user.getImage() : null).circleCrop())
            .into((ImageView) this.findCachedViewById(R.id.imgProfile));
    ((TextView) this.findCachedViewById(R.id.tvMenuUsername)).setText(user != null ? user.getUsername() : null);
    ((TextView) this.findCachedViewById(R.id.tvMenuCoins)).setText(String.valueOf(user != null ? user.getCoins() : null));
    TextView inviteCodeView = (TextView) this.findCachedViewById(R.id.tvMenuInviteCode);
    if (user != null) {
      String invitationToken = user.getInvitationToken();
      if (invitationToken != null) {
        // Locale.ROOT keeps the upper-casing independent of the device locale, so letters such as
        // i are not turned into locale-specific forms; "ab1c" becomes "AB1C".
        inviteCode = invitationToken.toUpperCase(Locale.ROOT);
      }
    }

    inviteCodeView.setText(inviteCode);
    // The language comes from the "app_language" preference and falls back to the device language.
    // "en" and "fa" each put a flag icon at the end of the language button, with the menu icon at
    // the start. Any other value leaves the button's drawables unchanged.
    if ("en".equals(App.Companion.getPreferences().getString("app_language", Locale.getDefault().getLanguage()))) {
      ((Button) this.findCachedViewById(R.id.btnMenuLanguage))
              .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_language,
                      0,
                      R.drawable.ic_lang_en,
                      0);
    } else if ("fa".equals(App.Companion.getPreferences().getString("app_language", Locale.getDefault().getLanguage()))) {
      ((Button) this.findCachedViewById(R.id.btnMenuLanguage))
              .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_language,
                      0,
                      R.drawable.ic_lang_fa,
                      0);
    }

    ((ImageView) this.findCachedViewById(R.id.imgMenuEdit))
            .setOnClickListener(new ClickListener(0, this, user));
    ((TextView) this.findCachedViewById(R.id.tvChangePassword))
            .setOnClickListener(new PostActionClickListener(5, this));
    ((LinearLayout) this.findCachedViewById(R.id.layoutInvite))
            .setOnClickListener(new MultiClickListener(1, this, user));
    ((TextView) this.findCachedViewById(R.id.tvFarmCoin))
            .setOnClickListener(new ActivityClickListener(4, this));
    ((Button) this.findCachedViewById(R.id.btnMenuShare))
            .setOnClickListener(new app.listeners4.ActionClickListener(0, this, user));
    ((Button) this.findCachedViewById(R.id.btnMenuWallet))
            .setOnClickListener(new OptionClickListener(6, this));
    ((Button) this.findCachedViewById(R.id.btnMenuNotifications))
            .setOnClickListener(new MenuClickListener(6, this));
    ((Button) this.findCachedViewById(R.id.btnMenuLanguage))
            .setOnClickListener(new SubmitClickListener(3, this));
    ((Button) this.findCachedViewById(R.id.btnMenuTheme))
            .setOnClickListener(new ActionClickListener2(this, 3));
    ((Button) this.findCachedViewById(R.id.btnRequestAdvertise))
            .setOnClickListener(new ViewClickListener(3, this));
    ((Button) this.findCachedViewById(R.id.btnMenuInteresting))
            .setOnClickListener(new ActionClickListener(this, 7));
    ((Button) this.findCachedViewById(R.id.btnMenuAuthentication))
            .setOnClickListener(new ClickHandler(this, 6));
    ((Button) this.findCachedViewById(R.id.btnMenuLogout))
            .setOnClickListener(new MultiActionClickListener2(5, this));
    ((DrawerLayout) this.findCachedViewById(R.id.drawer)).openDrawer(5);
  }

  /**
   * setContentView must run before any findCachedViewById call, or the drawer and container
   * lookups return null. replace, rather than add, means a fragment restored after recreation is
   * swapped out instead of stacked under a new one.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_profile);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.layoutFragment, new ProfileFragment(), (String) null);
    transaction.commit();
    View drawerView = this.findCachedViewById(R.id.drawer);
    // The toggle is an ActionBarDrawerToggle bound to the drawer. Scrim colour 0 is fully
    // transparent and elevation 0 removes the drawer shadow, so the content behind the drawer is
    // not shaded.
    ActionBarDrawerToggle toggle = new ProfileDrawerListener(this, drawerView);
    ((DrawerLayout) this.findCachedViewById(R.id.drawer)).setScrimColor(0);
    ((DrawerLayout) this.findCachedViewById(R.id.drawer)).setDrawerElevation(0.0F);
    DrawerLayout drawer = (DrawerLayout) this.findCachedViewById(R.id.drawer);
    // Register the toggle as a drawer listener and sync its indicator with the start drawer's state
    drawer.addDrawerListener(toggle);
    // After syncing, the drawer is set to lock mode 1, LOCK_MODE_LOCKED_CLOSED, so a swipe cannot
    // open it; only a call such as the openDrawer in onUser can.
    toggle.syncState();

    ((DrawerLayout) this.findCachedViewById(R.id.drawer)).setDrawerLockMode(1);
  }

  @Override
  public final void onLanguageSelected(String language, String direction) {
    this.setLanguage(language, direction);
  }

  // Looks a view up once and keeps it in the cache for later calls
  @Override
  public final View findCachedViewById(int id) {
    LinkedHashMap cache = this.viewCache;
    View view = (View) cache.get(id);
    // On a miss, findViewById runs once. An id that resolves to null is not cached, so it is
    // searched again on every call and the caller gets null.
    if (view == null) {
      view = this.findViewById(id);
      if (view == null) {
        return null;
      }

      cache.put(id, view);
    }

    return view;
  }
}
