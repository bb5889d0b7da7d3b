/*
 * Starts the app: it shows the build version, makes sure a language has been chosen, then makes
 * the startApp request and routes the user onward. When no language is stored, a
 * LanguagePickerSheet is shown and fetchStartData runs only after onLanguageSelected; otherwise it
 * runs straight from onCreate. Values from the response's settings and user are written to
 * ShopPreferences. openNextScreen then sends a non-null user to a deep-link target or MainActivity
 * and anyone else to LoginActivity, unless an update URL turns the flow into a dialog.
 * DeepLinkRouter maps a URI path to a screen and copies its query parameters into the launched
 * Intent.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.listeners.DispatchClickListener;
import app.listeners.ThemedActivity;
import app.listeners.UserSettingsClickListener;

import app.dialogs.LanguagePickerSheet;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Settings;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.StartAppResponse;
import ir.welrovik.app.android.boster.play.services.MyFirebaseMessagingService;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClansListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrdersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LivesListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Response;

public final class SplashActivity extends ThemedActivity implements LanguagePickerSheet.LanguageSelectListener
{

	public static final int defaultCode;

	/**
	 * Keys are view ids, boxed to Integer, and values are the View found for each id; the map is
	 * filled lazily by findCachedViewById and never cleared here.
	 */
	public LinkedHashMap viewCache;

	public SplashActivity()
	{
		super();
		viewCache = new LinkedHashMap();
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		boolean languageSet;
		View versionView;
		setContentView(R.layout.activity_splash);
		// The version view is looked up through the cache; if the layout has no tvVersion, the
		// text is simply not set.
		versionView = this.findCachedViewById(R.id.tvVersion);
		if (versionView != null)
		{
			((TextView) versionView).setText(this.getString(R.string.version_format, "3.2.3-general"));
		}
		String packageName = App.packageName;
		// The flag defaults to false, so when nothing is stored the picker sheet is shown instead
		// of fetching start data.
		languageSet = App.ShopPreferences.getPreferences().getBoolean("languageSet", false);
		if (languageSet)
		{
			this.fetchStartData();
		} else
		{
			LanguagePickerSheet sheet = new LanguagePickerSheet();

			// fetchStartData is not called on this path; it runs from onLanguageSelected once the
			// sheet reports a choice.
			sheet.show(this.getSupportFragmentManager(), null);
		}
	}

	@Override
	public final void onLanguageSelected(String code, String name)
	{
		// setLanguage runs first and start data is fetched after it; this is the only route to
		// fetchStartData when the languageSet flag was unset.
		this.setLanguage(code, name);
		this.fetchStartData();
	}

	@Override
	public final View findCachedViewById(int id)
	{
		// A hit returns the stored view; a miss falls back to findViewById and stores only
		// non-null results, so an id absent from the layout is searched again on every call and
		// null is returned.
		LinkedHashMap cache = this.viewCache;
		View cachedView = (View) cache.get(id);
		if (cachedView == null)
		{
			View foundView = this.findViewById(id);
			if (foundView != null)
			{
				cache.put(id, foundView);
				cachedView = foundView;
			} else
			{
				cachedView = null;
			}
		}

		return cachedView;
	}

	public final void fetchStartData()
	{
		BosterApi api = ApiClient.getInstance().getService();

		String packageName = App.packageName;
		// Defaults to 0 when no settings version has been stored yet.
		int step = App.ShopPreferences.getPreferences().getInt("settingsVersion", 0);
		// Device description sent with the request, in the form MODEL - RELEASE - BRAND -
		// MANUFACTURER, each part taken from android.os.Build.
		String buildString = Build.MODEL + " - " + Build.VERSION.RELEASE + " - " + Build.BRAND + " - " + Build.MANUFACTURER;
		// enqueue runs the call asynchronously, and the result arrives in one of the two overrides
		// below; the token passed is the stored FCM token.
		api.startApp(131, step, MyFirebaseMessagingService.FcmTokenStore.INSTANCE.getStoredToken(this), buildString).enqueue(new ApiErrorHandler<StartAppResponse>()
		{
			@Override
			public final void onApiSuccess(Response<StartAppResponse> response)
			{
				SplashActivity activity = SplashActivity.this;
				StartAppResponse startAppResponse = response.body();
				int defaultCode = SplashActivity.defaultCode;

				// Each step guards against a missing body, settings or user, so a null at any
				// level leaves the later values null instead of throwing.
				Settings settings = startAppResponse != null ? startAppResponse.getSettings() : null;
				User user = settings != null ? settings.getUser() : null;
				String updateUrl = settings != null ? settings.getUpdateUrl() : null;
				// The version of the settings just received goes with the next app/start.
				if (settings != null && settings.getSettingsVersion() != null)
				{
					App.ShopPreferences.getPreferences().edit().putInt("settingsVersion", settings.getSettingsVersion()).apply();
				}

				// A non-null update URL replaces navigation: openNextScreen is not called here,
				// the first dialog listener is given the URL, and the second is given the user and
				// settings.
				if (updateUrl != null)
				{
					// When the activity is already finishing, no dialog is shown and nothing
					// further happens on this path.
					if (!activity.isFinishing())
					{
						MessageDialog dialog = new MessageDialog(activity);
						// 16: bit mask of the parameters left at their default values
						MessageDialog.showWithDefaults(dialog, R.string.dialog_update_title, R.string.dialog_update_text, new DispatchClickListener(0, updateUrl, activity), new UserSettingsClickListener(activity, user, settings), 16);
					}
				} else
				{
					activity.openNextScreen(user, settings);
				}
			}

			@Override
			public final void onApiError(EnhancedResponse response)
			{
				// Error handling is delegated to the inherited handleErrorResponse; no navigation
				// happens here.
				SplashActivity.this.handleErrorResponse(response);
			}
		});
	}

	/**
	 * A null user goes to LoginActivity. Otherwise the user's shop id, identity and the optional
	 * limits in settings are saved before the method picks a deep-link target or MainActivity. In
	 * every branch the splash then finishes, so it does not stay on the back stack.
	 */
	public final void openNextScreen(User user, Settings settings)
	{
		Uri data;
		if (user != null)
		{
			String packageName = App.packageName;
			App.ShopPreferences.setShopId(user.getShopId());
			if (user.getId() != null)
			{
				// User fields are saved only when the id is present; the username and image are
				// written alongside it as they are.
				App.ShopPreferences.getPreferences().edit().putInt("userId", user.getId()).putString("userName", user.getUsername()).putString("userImage", user.getImage()).apply();
			}

			if ((settings != null ? settings.getMaxUploadSize() : null) != null)
			{
				// The size arrives as a string and is parsed here; a non-numeric value makes
				// Integer.parseInt throw NumberFormatException, which this method does not catch.
				App.ShopPreferences.getPreferences().edit().putInt("max_upload_size", Integer.parseInt(settings.getMaxUploadSize())).apply();
			}

			if ((settings != null ? settings.getVideoMinimumDuration() : null) != null)
			{
				App.ShopPreferences.getPreferences().edit().putInt("min_video_duration", settings.getVideoMinimumDuration()).apply();
			}

			if ((settings != null ? settings.getMatchmakingCoefficient() : null) != null)
			{
				// Parsed from a string, so "1.5" becomes 1.5f; a non-numeric value throws
				// NumberFormatException.
				App.ShopPreferences.getPreferences().edit().putFloat("matchmaking_coefficient", Float.parseFloat(settings.getMatchmakingCoefficient())).apply();
			}

			// Price and count are stored together and only when both are present; if either is
			// null, neither key is written.
			if ((settings != null ? settings.getAirdropStepPrice() : null) != null && settings.getAirdropStepCount() != null)
			{
				App.ShopPreferences.getPreferences().edit().putInt("airdrop_step_price", settings.getAirdropStepPrice()).putInt("airdrop_step_count", settings.getAirdropStepCount()).apply();
			}

			// A launch that carries a data URI goes through DeepLinkRouter instead of opening the
			// main screen.
			if (this.getIntent().getData() != null)
			{
				data = this.getIntent().getData();
				DeepLinkRouter.openDeepLink(this, data);
			} else
			{
				this.startActivity(new Intent(this, MainActivity.class));
			}
		} else
		{
			this.startActivity(new Intent(this, LoginActivity.class));
		}

		// Runs on every branch, after the next activity has been started.
		this.finish();
	}

	static
	{
		defaultCode = 0;
	}

	/**
	 * Stateless table that maps a deep-link path to the screen it opens.
	 */
	public static final class DeepLinkRouter
	{
		public static void openDeepLink(Context context, Uri uri)
		{
			Intent intent = null;
			// Matching is exact on the whole path, so "/product" matches but "/product/" or
			// "/Product" falls to the default case.
			String path = uri.getPath();
			if (path != null)
			{
				switch (path)
				{
					case "/match":
						intent = new Intent(context, MatchDetailsActivity.class);
						break;
					case "/competition":
						intent = new Intent(context, CompetitionDetailsActivity.class);
						break;
					case "/competitions":
						intent = new Intent(context, CompetitionsListActivity.class);
						break;
					case "/live":
						intent = new Intent(context, LiveDetailsActivity.class);
						break;
					case "/lives":
						intent = new Intent(context, LivesListActivity.class);
						break;
					case "/clans":
						intent = new Intent(context, ClansListActivity.class);
						break;
					case "/news":
						intent = new Intent(context, NewsDetailsActivity.class);
						break;
					case "/news-list":
						intent = new Intent(context, NewsListActivity.class);
						break;
					case "/videos":
						intent = new Intent(context, PostDetailsActivity.class);
						break;
					case "/videosList":
						intent = new Intent(context, PostsListActivity.class);
						break;
					case "/users":
						intent = new Intent(context, UserDetailsActivity.class);
						break;
					case "/products":
						intent = new Intent(context, ProductsListActivity.class);
						break;
					case "/product":
						intent = new Intent(context, ProductDetailsActivity.class);
						break;
					case "/order":
						intent = new Intent(context, OrderDetailsActivity.class);
						break;
					case "/orders":
						intent = new Intent(context, OrdersListActivity.class);
						break;
					case "/withdrawals":
						intent = new Intent(context, WithdrawalMainActivity.class);
						break;
					case "/buyCoin":
						intent = new Intent(context, BuyCoinActivity.class);
						break;
					case "/notifications":
						intent = new Intent(context, NotificationActivity.class);
						break;
					case "/transactions":
						intent = new Intent(context, TransactionsListActivity.class);
						break;
					default:
						// Unknown paths start MainActivity directly and leave intent null, so no
						// query parameters are passed.
						context.startActivity(new Intent(context, MainActivity.class));
						break;
				}
			} else
			{
				// A URI without a path is treated the same as an unknown path.
				context.startActivity(new Intent(context, MainActivity.class));
			}

			if (intent != null)
			{
				String queryParameter;
				// The update clause stores each parameter after next() has read its name, so every
				// query name becomes a string extra. For example, /product?id=5 opens
				// ProductDetailsActivity with the extra id = "5". For a repeated name, only its
				// first value is copied.
				for (Iterator iterator = uri.getQueryParameterNames().iterator(); iterator.hasNext(); intent.putExtra(queryParameter, uri.getQueryParameter(queryParameter)))
				{
					queryParameter = (String) iterator.next();
				}

				context.startActivity(intent);
			}

		}
	}
}
