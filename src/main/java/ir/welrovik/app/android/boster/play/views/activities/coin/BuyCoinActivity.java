/*
 * Runs the coin purchase screen, which supports two payment paths: a web payment opened in a
 * browser, and in-app billing through one of two store billing helpers. onCreate builds the
 * toolbar and buttons, tries to bind a store billing service, and asks the server for payment data
 * through BuyCoinCallback2. requestPayment asks the server to start a payment for offerId and
 * opens the returned address under request code 100; when that returns, onActivityResult asks
 * checkAppPayment about the stored paymentId. Store results arrive under request codes 10001 and
 * 10002. They are parsed, signature-checked and passed to the helper's purchase listener. The
 * purchase and inventory listeners here send matching tokens to the server through
 * startBazaarPurchase or startMyketPurchase, and every request replaces the inherited
 * progressHelper dialog.
 */
package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.ButtonClickListener;
import app.listeners.DialogClickListener;
import app.listeners.ThemedActivity;

import bazaar.BazaarBillingHelper;
import bazaar.BazaarLegacyService;
import bazaar.BazaarPingRegistry;
import bazaar.BazaarPurchase;
import bazaar.BazaarResult;
import bazaar.BazaarServiceBase;
import bazaar.BazaarServiceConnection;
import bazaar.BazaarServiceConnectionImpl;
import bazaar.BazaarSetupListener;

import app.callbacks2.BuyCoinBillingCallback;
import app.callbacks2.BuyCoinCallback;
import app.callbacks2.BuyCoinCallback2;
import app.callbacks2.BuyCoinDialogListener;
import app.callbacks2.BuyCoinPaymentCallback;
import app.callbacks2.BuyCoinSetupFinishedListener;
import app.callbacks2.BuyCoinSetupListener;
import app.callbacks2.PostDetailsWindowListener;
import app.callbacks2.ViewClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.SpecialPackage;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentStartResponse;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import logging.BillingLogger;

import myket.IabHelper;
import myket.IabResult;
import myket.MyketPurchase;
import myket.MyketServiceConnection;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import org.json.JSONException;

import ping.PingListener;

import retrofit2.Call;
import retrofit2.Response;

import security.Security;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class BuyCoinActivity extends ThemedActivity {
	public static final int UNSET = 0;

	public SpecialPackage specialPackage;

	/**
	 * Offer identifier sent by requestPayment and by both store verification calls; it is read
	 * when each request is built, so it must hold the chosen offer before those run.
	 */
	public int offerId;

	/**
	 * Written from the start-payment response and read when request code 100 returns; if the
	 * response carries no id, the previous value (initially 0) is sent.
	 */
	public int paymentId;

	/**
	 * Stays null unless the first setup branch in onCreate creates it; onActivityResult and
	 * bazaarPurchaseListener return early while it is null.
	 */
	public BazaarBillingHelper bazaarBillingHelper;

	/**
	 * Stays null unless the second setup branch in onCreate creates it; request code 10002
	 * handling and myketPurchaseListener return early while it is null.
	 */
	public IabHelper myketBillingHelper;

	/**
	 * Views keyed by resource id, filled lazily by findCachedViewById.
	 */
	public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

	/**
	 * The empty string means no product is selected: the inventory listeners skip the purchase
	 * lookup, and the purchase listeners forward only when the purchase sku equals this value.
	 */
	public String productSku = "";

	public String logTag = "";

	public BuyCoinDialogListener actionHandler = new BuyCoinDialogListener(this);

	public PostDetailsWindowListener stateHandler = new PostDetailsWindowListener(this);

	/**
	 * Handles an inventory query result. A null result or inventory, a missing helper or a nonzero
	 * response ends silently. Otherwise, an inventory that already holds a purchase for productSku
	 * has that purchase's token sent to the server through startBazaarPurchase.
	 */
	public BazaarBillingHelper.QueryInventoryFinishedListener bazaarInventoryListener = (result, inventory) -> {
		if (result == null || inventory == null) {
			return;
		}

		Log.d(logTag, "Query inventory finished.");

		if (bazaarBillingHelper == null) {
			return;
		}

		if (result.response != 0) {
			return;
		}

		// Example: with productSku "" the map is never consulted, yet the success line below is
		// still logged.
		if (!Intrinsics.areEqual(productSku, "")) {
			if (((Map) inventory.purchaseMap).containsKey(productSku)) {
				BazaarPurchase purchase = (BazaarPurchase) ((Map) inventory.purchaseMap).get(productSku);
				Intrinsics.checkNotNullExpressionValue(purchase, "inventory.getPurchase(sku)");
				String token = purchase.token;
				Intrinsics.checkNotNullExpressionValue(token, "purchase.token");

				startBazaarPurchase(BuyCoinActivity.this, token, purchase);
			}
		}

		Log.d(logTag, "Query inventory was successful.");
	};

	/**
	 * Same flow as bazaarInventoryListener, but over MyketPurchase entries, and it forwards
	 * through startMyketPurchase.
	 */
	public IabHelper.QueryInventoryFinishedListener myketInventoryListener = (result, inventory) -> {
		if (result == null || inventory == null) {
			return;
		}

		Log.d(logTag, "Query inventory finished.");

		if (bazaarBillingHelper == null) {
			return;
		}

		if (result.response != 0) {
			return;
		}

		if (!Intrinsics.areEqual(productSku, "")) {
			if (((Map) inventory.purchaseMap).containsKey(productSku)) {
				MyketPurchase purchase = (MyketPurchase) ((Map) inventory.purchaseMap).get(productSku);
				Intrinsics.checkNotNullExpressionValue(purchase, "inventory.getPurchase(sku)");
				String token = purchase.token;
				Intrinsics.checkNotNullExpressionValue(token, "purchase.token");

				startMyketPurchase(BuyCoinActivity.this, token, purchase);
			}
		}

		Log.d(logTag, "Query inventory was successful.");
	};

	/**
	 * Receives a store purchase outcome. Only response 0 with a sku equal to productSku reaches
	 * the server. Response 1 dismisses the loading dialog, and any other failure code returns with
	 * the dialog left as it is.
	 */
	public final BazaarBillingHelper.PurchaseFinishedListener bazaarPurchaseListener = (result, purchase) -> {
		Intrinsics.checkNotNullParameter(purchase, "purchase");
		Log.d(logTag, "Purchase finished: " + result + ", purchase: " + purchase);

		if (bazaarBillingHelper == null) {
			return;
		}

		int response = result.response;
		if (response != 0) {
			if (response == 1) {
				// checkNotNull throws if no dialog has been created yet, so this path requires
				// progressHelper to be set.
				LoadingDialog progress = progressHelper;
				Intrinsics.checkNotNull(progress);
				progress.dismiss();
			}
			return;
		}

		Log.d(logTag, "Purchase successful.");

		if (Intrinsics.areEqual(purchase.sku, productSku)) {
			String token = purchase.token;
			Intrinsics.checkNotNullExpressionValue(token, "purchase.token");
			startBazaarPurchase(BuyCoinActivity.this, token, purchase);
		}
	};

	/**
	 * Unlike the Bazaar variant, a null purchase is tolerated: the sku side becomes null, which
	 * never equals the non-null productSku, so nothing is forwarded.
	 */
	public final IabHelper.PurchaseFinishedListener myketPurchaseListener = (result, purchase) -> {
		Log.d(logTag, "Purchase finished: " + result + ", purchase: " + purchase);

		if (myketBillingHelper == null) {
			return;
		}

		if (result.response != 0) {
			if (result.response == 1) {
				LoadingDialog progress = progressHelper;
				if (progress != null) {
					progress.dismiss();
				}
			}
			return;
		}

		Log.d(logTag, "Purchase successful.");

		if (Intrinsics.areEqual(purchase != null ? purchase.sku : null, productSku)) {
			String token = purchase.token;
			Intrinsics.checkNotNullExpressionValue(token, "purchase.token");
			startMyketPurchase(BuyCoinActivity.this, token, purchase);
		}
	};

	/**
	 * Setup order matters: the layout is inflated before any cached lookup, the billing service
	 * bind is started next, and the loading dialog plus the payment-data request come last.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_coin);

		// The toolbar is looked up three times below; after this first call the cache returns the
		// same instance.
		Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);

		Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
		Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
		ToolbarImageButton.Factory.create(this, toolbar2, R.drawable.ic_back, Gravity.START, new ViewClickListener(0, this)).applyTint();

		Toolbar toolbar3 = (Toolbar) findCachedViewById(R.id.toolbar);
		Intrinsics.checkNotNullExpressionValue(toolbar3, "toolbar");
		ToolbarTextView.Factory.create(this, R.string.title_buy_coin, toolbar3);

		((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new DialogClickListener(1, this));

		((Button) findCachedViewById(R.id.btnBuyOffer)).setOnClickListener(new ButtonClickListener(1, this));

		// BAZAAR
		PackageManager packageManager = getPackageManager();
		// getPackageInfo throws NameNotFoundException when the package is absent, which leaves the
		// flag false.
		boolean bazaarInstalled = false;
		try {
			packageManager.getPackageInfo("com.farsitel.bazaar", PackageManager.GET_META_DATA);
			bazaarInstalled = true;
		} catch (PackageManager.NameNotFoundException ignored) {}

		if (bazaarInstalled && Intrinsics.areEqual("general", "bazaar")) {
			BazaarBillingHelper helper = new BazaarBillingHelper(this);
			bazaarBillingHelper = helper;
			BuyCoinSetupFinishedListener setupListener = new BuyCoinSetupFinishedListener(this);
			// Guards against setting up twice; a helper that already has a service throws instead
			// of rebinding.
			if (helper.service != null) {
				throw new IllegalStateException("IAB helper is already set up.");
			}

			// setupWrapper pairs the helper with the activity's listener, and the connection
			// implementation built below receives it for the bind callback.
			BazaarSetupListener setupWrapper = new BazaarSetupListener(helper, setupListener);
			BazaarServiceConnection serviceConnection = new BazaarServiceConnection(helper.logger);
			BazaarServiceBase service = serviceConnection;
			Context context = helper.context;
			serviceConnection.connection = new BazaarServiceConnectionImpl(serviceConnection, setupWrapper);
			Intent intent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
			intent.setPackage("com.farsitel.bazaar");
			// An empty or null query result, or a false return from bindService, sends setup into
			// the fallback branch. A successful bind assigns the bound connection as the helper's
			// service.
			List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
			if (services == null || services.isEmpty()
					|| !context.bindService(intent, serviceConnection.connection, Context.BIND_AUTO_CREATE)) {
				// Binding failed: fall back to the broadcast-based service
				Context legacyContext = helper.context;
				BazaarLegacyService legacyService = new BazaarLegacyService(legacyContext, helper.logger, helper.signatureBase64);
				service = legacyService;
				boolean supported = true;
				try {
					PackageInfo packageInfo = legacyContext.getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
					// getLongVersionCode is only available from API 28; older devices read the int
					// versionCode field, and the long value is cast down to int.
					int versionCode = Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
					// Only store versions above 801301 get the broadcast fallback. An older
					// version or a vanished package leaves supported false, so helper.service
					// stays null.
					if (versionCode > 801301) {
						PingListener pingListener = new PingListener();
						// The listener is added to the shared registry list under its lock before
						// the ping broadcast is sent.
						synchronized (BazaarPingRegistry.lock) {
							BazaarPingRegistry.listeners.add(pingListener);
						}
						Intent pingIntent = legacyService.createIntent();
						pingIntent.setAction("com.farsitel.bazaar.ping");
						legacyContext.sendBroadcast(pingIntent);
						new WeakReference<>(setupWrapper);
					} else {
						supported = false;
					}
				} catch (PackageManager.NameNotFoundException e) {
					supported = false;
				}
				if (supported) {
					helper.service = service;
				}
			} else {
				helper.service = service;
			}
			// With no service assigned, failure code 3 is reported to the setup listener
			// synchronously, while onCreate is still running.
			if (helper.service == null) {
				setupListener.onSetupFinished(new BazaarResult(3, "Billing service unavailable on device."));
			}
		} else {
			PackageManager packageManager2 = getPackageManager();
			boolean myketInstalled = false;
			try {
				packageManager2.getPackageInfo("ir.mservices.market", PackageManager.GET_META_DATA);
				myketInstalled = true;
			} catch (PackageManager.NameNotFoundException ignored) {}

			// Second store path, tried only when the first branch's condition is false.
			if (myketInstalled && Intrinsics.areEqual("general", "myket")) {
				IabHelper helper = new IabHelper(this);
				myketBillingHelper = helper;
				BuyCoinSetupListener setupListener = new BuyCoinSetupListener(this);
				// The same double-setup guard, here keyed on the helper's setupDone flag.
				if (helper.setupDone) {
					throw new IllegalStateException("IAB helper is already set up.");
				}
				helper.serviceConnection = new MyketServiceConnection(helper, setupListener);
				Intent intent = new Intent("ir.mservices.market.InAppBillingService.BIND");
				intent.setPackage("ir.mservices.market");
				List<ResolveInfo> services = helper.context.getPackageManager().queryIntentServices(intent, 0);
				// There is no fallback on this path: if no service answers the bind action, setup
				// fails immediately with code 3.
				if (services != null && !services.isEmpty()) {
					helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
				} else {
					setupListener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
				}
			}
		}

		// The dialog is created right before the request, and the callback receives the activity.
		// Each later request creates a fresh dialog and overwrites this reference.
		progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
		((BosterApi) ApiClient.getInstance().getService()).getPaymentMain().enqueue(
				new BuyCoinCallback2(this));
	}

	/**
	 * Starts a web payment. On success the returned address is opened with ACTION_VIEW under
	 * request code 100, and paymentId is stored only if startActivityForResult did not throw. A
	 * null body or a null address does nothing.
	 */
	public final void requestPayment() {
		progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);

		((BosterApi) ApiClient.getInstance().getService()).startPayment(offerId).enqueue(new ApiErrorHandler<PaymentStartResponse>() {
			@Override
			public void onApiSuccess(Response<PaymentStartResponse> response) {
				Intrinsics.checkNotNullParameter(response, "response");
				PaymentStartResponse data = response.body();
				if (data != null) {
					if (data.getPaymentAddress() != null) {
						try {
							startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getPaymentAddress())), 100);
							if (data.getPaymentId() != null) {
								paymentId = data.getPaymentId();
							}
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(BuyCoinActivity.this, R.string.error_browser_not_found, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			@Override
			public void onApiError(EnhancedResponse errorPayload) {
				BuyCoinActivity.this.handleErrorResponse(errorPayload);
			}
			// Base handling runs first, then the dialog is dismissed, so it closes on any HTTP
			// response, success or error. A network failure reaches Retrofit's onFailure instead
			// and does not pass through this method.
			@Override
			public void onResponse(Call<PaymentStartResponse> call, Response<PaymentStartResponse> response) {
				Intrinsics.checkNotNullParameter(call, "call");
				Intrinsics.checkNotNullParameter(response, "response");
				super.onResponse(call, response);
				LoadingDialog progress = BuyCoinActivity.this.progressHelper;
				if (progress != null) {
					progress.dismiss();
				}
			}
		});
	}

	/**
	 * Three request codes are handled: 10001 and 10002 are store purchase flows, and 100 is the
	 * browser payment started by requestPayment. Any other code gets only the super call.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// btnSubmit is re-enabled before the early returns, so the button works again even
			// when the helper or the data is missing.
			case 10001: {
				((Button) findCachedViewById(R.id.btnSubmit)).setEnabled(true);

				BazaarBillingHelper helper = bazaarBillingHelper;
				if (helper == null) {
					return;
				}

				if (data == null) {
					return;
				}

				// Check the billing response, verify the purchase signature and notify the purchase listener
				boolean handled;
				// The helper's own requestCode must also be 10001 for the result to be processed.
				// Otherwise the result is handed to super.onActivityResult below.
				if (requestCode != helper.requestCode) {
					handled = false;
				} else {
					helper.checkSetupDone("handleActivityResult");
					BazaarServiceBase service = helper.service;
					String signatureBase64 = helper.signatureBase64;
					service.flagEndAsync();

					// RESPONSE_CODE may arrive as an Integer or a Long; for example Long 7 becomes
					// 7. A missing code is treated as 0, and any other type throws a
					// RuntimeException that ends the result handling.
					Object responseObject = data.getExtras().get("RESPONSE_CODE");
					int responseCode;
					if (responseObject == null) {
						BillingLogger.warn("Intent with no response code, assuming OK (known issue)");
						responseCode = 0;
					} else if (responseObject instanceof Integer) {
						responseCode = (Integer) responseObject;
					} else if (responseObject instanceof Long) {
						responseCode = (int) ((Long) responseObject).longValue();
					} else {
						BillingLogger.warn("Unexpected type for intent response code.");
						BillingLogger.warn(responseObject.getClass().getName());
						throw new RuntimeException("Unexpected type for intent response code: " + responseObject.getClass().getName());
					}

					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

					// -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. OK with code 0 parses and
					// verifies the purchase; OK with any other code forwards that code; canceled
					// reports -1005; any other result code reports -1006.
					if (resultCode == -1 && responseCode == 0) {
						Objects.toString(data.getExtras());
						if (purchaseData != null && dataSignature != null) {
							BazaarPurchase purchase;
							BazaarResult result;
							try {
								// The constructor parses the JSON purchase data, and a
								// JSONException yields -1002 with a null purchase. A failed
								// signature check still passes the parsed purchase but with -1003,
								// so listeners must check the response code before trusting it.
								purchase = new BazaarPurchase(service.itemType, purchaseData);
								String sku = purchase.sku;
								if (!Security.verifyPurchase(signatureBase64, purchaseData, dataSignature)) {
									BillingLogger.warn("Purchase signature verification FAILED for sku " + sku);
									result = new BazaarResult(-1003, "Signature verification failed for sku " + sku);
								} else {
									result = new BazaarResult(0, "Success");
								}
							} catch (JSONException e) {
								BillingLogger.warn("Failed to parse purchase data.");
								e.printStackTrace();
								purchase = null;
								result = new BazaarResult(-1002, "Failed to parse purchase data.");
							}
							if (service.purchaseListener != null) {
								service.purchaseListener.onPurchaseFinished(result, purchase);
							}
						} else {
							// A success without both extras reports -1008 with a null purchase.
							BillingLogger.warn("BUG: either purchaseData or dataSignature is null.");
							data.getExtras().toString();
							BazaarResult result = new BazaarResult(-1008, "IAB returned null purchaseData or dataSignature");
							if (service.purchaseListener != null) {
								service.purchaseListener.onPurchaseFinished(result, null);
							}
						}
					} else if (resultCode == -1) {
						BazaarBillingHelper.getResponseDesc(responseCode);
						if (service.purchaseListener != null) {
							service.purchaseListener.onPurchaseFinished(new BazaarResult(responseCode, "Problem purchashing item."), null);
						}
					} else if (resultCode == 0) {
						BazaarBillingHelper.getResponseDesc(responseCode);
						BazaarResult result = new BazaarResult(-1005, "User canceled.");
						if (service.purchaseListener != null) {
							service.purchaseListener.onPurchaseFinished(result, null);
						}
					} else {
						BillingLogger.warn("Purchase failed. Result code: " + Integer.toString(resultCode)
								+ ". Response: " + BazaarBillingHelper.getResponseDesc(responseCode));
						BazaarResult result = new BazaarResult(-1006, "Unknown purchase response.");
						if (service.purchaseListener != null) {
							service.purchaseListener.onPurchaseFinished(result, null);
						}
					}
					handled = true;
				}

				if (!handled) {
					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(logTag, "onActivityResult handled by IABUtil.");
				}
			} break;
			// Mirrors the 10001 flow using the IabHelper fields: its requestCode, itemType,
			// signatureBase64 and purchaseListener.
			case 10002: {
				((Button) findCachedViewById(R.id.btnSubmit)).setEnabled(true);

				IabHelper helper = myketBillingHelper;
				if (helper == null) {
					return;
				}

				if (data == null) {
					return;
				}

				// Check the billing response, verify the purchase signature and notify the purchase listener
				boolean handled;
				if (requestCode != helper.requestCode) {
					handled = false;
				} else {
					// This helper exposes flagEndAsync itself, whereas the Bazaar path calls it on
					// the helper's service object.
					helper.checkSetupDone("handleActivityResult");
					helper.flagEndAsync();

					Object responseObject = data.getExtras().get("RESPONSE_CODE");
					int responseCode;
					if (responseObject == null) {
						IabHelper.logError("Intent with no response code, assuming OK (known issue)");
						responseCode = 0;
					} else if (responseObject instanceof Integer) {
						responseCode = (Integer) responseObject;
					} else if (responseObject instanceof Long) {
						responseCode = (int) ((Long) responseObject).longValue();
					} else {
						IabHelper.logError("Unexpected type for intent response code.");
						IabHelper.logError(responseObject.getClass().getName());
						throw new RuntimeException("Unexpected type for intent response code: " + responseObject.getClass().getName());
					}

					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

					if (resultCode == -1 && responseCode == 0) {
						Objects.toString(data.getExtras());
						if (purchaseData != null && dataSignature != null) {
							MyketPurchase purchase;
							IabResult result;
							try {
								// Same outcomes as the Bazaar path: -1002 on a parse failure,
								// -1003 on a signature failure, 0 on success.
								purchase = new MyketPurchase(helper.itemType, purchaseData);
								String sku = purchase.sku;
								if (!Security.verifyPurchase(helper.signatureBase64, purchaseData, dataSignature)) {
									IabHelper.logError("Purchase signature verification FAILED for sku " + sku);
									result = new IabResult(-1003, "Signature verification failed for sku " + sku);
								} else {
									result = new IabResult(0, "Success");
								}
							} catch (JSONException e) {
								IabHelper.logError("Failed to parse purchase data.");
								e.printStackTrace();
								purchase = null;
								result = new IabResult(-1002, "Failed to parse purchase data.");
							}
							if (helper.purchaseListener != null) {
								helper.purchaseListener.onPurchaseFinished(result, purchase);
							}
						} else {
							IabHelper.logError("BUG: either purchaseData or dataSignature is null.");
							data.getExtras().toString();
							IabResult result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
							if (helper.purchaseListener != null) {
								helper.purchaseListener.onPurchaseFinished(result, null);
							}
						}
					} else if (resultCode == -1) {
						IabHelper.getResponseDesc(responseCode);
						if (helper.purchaseListener != null) {
							helper.purchaseListener.onPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
						}
					} else if (resultCode == 0) {
						IabHelper.getResponseDesc(responseCode);
						IabResult result = new IabResult(-1005, "User canceled.");
						if (helper.purchaseListener != null) {
							helper.purchaseListener.onPurchaseFinished(result, null);
						}
					} else {
						IabHelper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
								+ ". Response: " + IabHelper.getResponseDesc(responseCode));
						IabResult result = new IabResult(-1006, "Unknown purchase response.");
						if (helper.purchaseListener != null) {
							helper.purchaseListener.onPurchaseFinished(result, null);
						}
					}
					handled = true;
				}

				if (!handled) {
					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(logTag, "onActivityResult handled by IABUtil.");
				}
			} break;
			// Return from the browser payment. resultCode and data are ignored, and the server is
			// always asked about the stored paymentId.
			case 100: {
				progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findViewById(R.id.rootView), false);
				((BosterApi) ApiClient.getInstance().getService()).checkAppPayment(paymentId).enqueue(new BuyCoinCallback(this));
			} break;
		}
	}

	/**
	 * Sends the store name, the purchase token and the current offerId for server-side
	 * verification; BuyCoinPaymentCallback receives both the activity and the purchase.
	 */
	public static final void startBazaarPurchase(BuyCoinActivity activity, String token, BazaarPurchase purchase) {
		activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findViewById(R.id.rootView), false);
		((BosterApi) ApiClient.getInstance().getService()).checkCafeBazaarPayment("cafebazaar", token, activity.offerId).enqueue(new BuyCoinPaymentCallback(activity, purchase));
	}

	/**
	 * Same as startBazaarPurchase, but it calls checkMyketPayment and answers through
	 * BuyCoinBillingCallback.
	 */
	public static final void startMyketPurchase(BuyCoinActivity activity, String token, MyketPurchase purchase) {
		activity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) activity.findViewById(R.id.rootView), false);
		((BosterApi) ApiClient.getInstance().getService()).checkMyketPayment("myket", token, activity.offerId).enqueue(new BuyCoinBillingCallback(activity, purchase));
	}

	/**
	 * Returns the cached view, or looks it up and caches it. A null lookup is not stored, so a
	 * later call tries findViewById again, for example after the layout changes.
	 */
	@Override
	public final View findCachedViewById(int id) {
		LinkedHashMap<Integer, View> map = viewCache;
		View view = map.get(id);
		if (view == null) {
			view = findViewById(id);
			if (view != null) {
				map.put(id, view);
			}
		}
		return view;
	}
}
