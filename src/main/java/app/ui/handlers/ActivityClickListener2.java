/*
 * Routes a click to one of eight screen actions, chosen by the kind given at construction, with
 * target holding the screen the action runs on. Kinds 0 and 3 close their activity, and the
 * default case closes the live-packages fragment's host activity. Kind 1 opens a game picker, kind
 * 2 opens an image picker or asks for storage permission, kind 4 opens a store listing and kind 6
 * opens the profile screen. Kind 5 validates the password-recovery form and, when it passes, shows
 * a loading dialog and enqueues a recovery request whose callback receives the activity and the
 * value sent.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import app.listeners4.ForgetPassResponseCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ExplorerFragment;
import app.ui2.SelectModalFragment;
import app.live.LivePackagesFragment;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The listener's only state is its two final fields, so one instance can stay attached to a view
 * across many clicks. The caller must pair each kind with a target of the matching class, or the
 * cast in onClick throws ClassCastException.
 */
public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 through 6 each name a screen, and any other value falls
     * through to the live-packages case.
     */
    public final int kind;
    /**
     * The screen the chosen case acts on; its runtime class must match the kind.
     */
    public final Object target;

    public ActivityClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Stays null unless the phone field exists and has text; only kind 5 reads it.
        String phone = null;
        // Validity flag for kind 5: it starts at 1, drops to 0 on the failing check, and the
        // request is sent only while it is still 1.
        int valid = 1;
        // kind selects which screen's click this instance handles
        switch (kind) {
            case 0:
                AirDropDetailsActivity airDropDetailsActivity = (AirDropDetailsActivity) this.target;
                int noValue = AirDropDetailsActivity.NO_VALUE;
                // Throws if target is null, so a listener built with a null target fails on the
                // click itself.
                Intrinsics.checkNotNullParameter(airDropDetailsActivity, "this$0");
                airDropDetailsActivity.finish();
                return;
            case 1:
                AddCompetitionActivity addCompetitionActivity = (AddCompetitionActivity) this.target;
                int defaultValue = AddCompetitionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addCompetitionActivity, "this$0");
                // An empty competitionTypes map makes the click do nothing, and no picker is
                // shown.
                if (addCompetitionActivity.competitionTypes.size() > 0) {
                    ArrayList items = new ArrayList();
                    // Each map entry becomes one SelectItem of key and value, in the map's
                    // iteration order.
                    Iterator<String> iterator = addCompetitionActivity.competitionTypes.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        items.add(new SelectModalFragment.SelectItem(key, addCompetitionActivity.competitionTypes.get(key)));
                    }
                    int initialPosition = SelectModalFragment.initialPosition;
                    String string = addCompetitionActivity.getString(R.string.select_game);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_game)");
                    // The picker is titled with the select_game string and shown on the activity's
                    // fragment manager with no tag.
                    SelectModalFragment.Factory.newInstance(string, items, 3).show(addCompetitionActivity.getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            case 2:
                AddNFTActivity addNFTActivity = (AddNFTActivity) this.target;
                int zero = AddNFTActivity.ZERO;
                Intrinsics.checkNotNullParameter(addNFTActivity, "this$0");
                // 0 is PackageManager.PERMISSION_GRANTED. Only the write permission is checked,
                // but both write and read are requested when it is missing.
                if (addNFTActivity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    addNFTActivity.openImagePicker();
                    return;
                }
                // Android reports the user's answer to the activity's permission-result callback
                // with request code 123; the picker is not opened from here in that case.
                ActivityCompat.requestPermissions(addNFTActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                return;
            case 3:
                ProductsListActivity productsListActivity = (ProductsListActivity) this.target;
                int initialPage = ProductsListActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(productsListActivity, "this$0");
                productsListActivity.finish();
                return;
            case 4:
                AddVideoFromPhoneActivity addVideoFromPhoneActivity = (AddVideoFromPhoneActivity) this.target;
                int videoDefaultCode = AddVideoFromPhoneActivity.defaultCode;
                Intrinsics.checkNotNullParameter(addVideoFromPhoneActivity, "this$0");
                try {
                    // The market: scheme targets an installed store app. When no app can handle
                    // it, startActivity throws ActivityNotFoundException and the catch retries
                    // with the web address of the same listing.
                    addVideoFromPhoneActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ir.welrovik.app.android.boster.edit")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    // The web address names the same package id as the market: link.
                    addVideoFromPhoneActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ir.welrovik.app.android.boster.edit")));
                    return;
                }
            case 5:
                ForgetPassActivity forgetPassActivity = (ForgetPassActivity) this.target;
                int defaultCode = ForgetPassActivity.defaultCode;
                Intrinsics.checkNotNullParameter(forgetPassActivity, "this$0");
                // A checked switch means email mode; a missing switch is treated as phone mode.
                Switch phoneEmailSwitch = (Switch) forgetPassActivity.findCachedViewById(R.id.switchPhoneEmail);
                if (phoneEmailSwitch != null && phoneEmailSwitch.isChecked()) {
                    // Only an exactly empty email fails; text made only of spaces passes this
                    // check.
                    if (Intrinsics.areEqual((Object) ((CustomEditText) forgetPassActivity.findCachedViewById(R.id.cedtEmail)).getText(), (Object) "")) {
                        Toast.makeText(forgetPassActivity, (int) R.string.error_email, Toast.LENGTH_SHORT).show();
                        valid = 0;
                    }
                } else if (forgetPassActivity.dialCode == null) {
                    Toast.makeText(forgetPassActivity, (int) R.string.error_country_code, Toast.LENGTH_SHORT).show();
                    valid = 0;
                } else {
                    CustomEditText customEditText = (CustomEditText) forgetPassActivity.findCachedViewById(R.id.cedtPhone);
                    if (customEditText != null) {
                        String phoneText = customEditText.getText();
                        if (phoneText != null) {
                            // The phone is trimmed for this check. The value sent later is
                            // trimmed the same way.
                            phone = StringsKt.trim((CharSequence) phoneText).toString();
                        }
                    }
                    // The three checks form one if/else chain, so at most one error toast appears
                    // per click.
                    if (Intrinsics.areEqual((Object) String.valueOf(phone), (Object) "")) {
                        Toast.makeText(forgetPassActivity, (int) R.string.error_phone, Toast.LENGTH_SHORT).show();
                        valid = 0;
                    }
                }
                if (valid != 0) {
                    // The mode is read from the switch again here instead of being reused from the
                    // checks above.
                    Switch emailModeSwitch = (Switch) forgetPassActivity.findCachedViewById(R.id.switchPhoneEmail);
                    String value;
                    if (emailModeSwitch != null && emailModeSwitch.isChecked()) {
                        value = ((CustomEditText) forgetPassActivity.findCachedViewById(R.id.cedtEmail)).getText();
                    } else {
                        CustomEditText codeEditText = (CustomEditText) forgetPassActivity.findCachedViewById(R.id.cedtCode);
                        Intrinsics.checkNotNullExpressionValue(codeEditText, "cedtCode");
                        CustomEditText phoneEditText = (CustomEditText) forgetPassActivity.findCachedViewById(R.id.cedtPhone);
                        Intrinsics.checkNotNullExpressionValue(phoneEditText, "cedtPhone");
                        String number = StringsKt.trim((CharSequence) phoneEditText.getText()).toString();
                        // drop a leading zero before joining the country code
                        if (number.length() > 0 && number.charAt(0) == '0') {
                            number = number.substring(1);
                            Intrinsics.checkNotNullExpressionValue(number, "this as java.lang.String).substring(startIndex)");
                        }
                        // Example: code field "+44" and phone " 07700 " trim to "07700", lose the
                        // zero and give "+447700". Only one leading zero is removed.
                        value = codeEditText.getText() + number;
                    }
                    // The loading dialog is stored in the activity's progressHelper before the
                    // request starts.
                    forgetPassActivity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) forgetPassActivity.findCachedViewById(R.id.rootView), false);
                    // enqueue runs the call asynchronously and returns at once.
                    // ForgetPassResponseCallback gets the activity and the same value that was
                    // sent.
                    ApiClient.getInstance().getService().requestPasswordRecovery(value, "1").enqueue(new ForgetPassResponseCallback(forgetPassActivity, value));
                    return;
                }
                return;
            case 6:
                ExplorerFragment explorerFragment = (ExplorerFragment) this.target;
                int explorerInitialPage = ExplorerFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(explorerFragment, "this$0");
                explorerFragment.startActivity(new Intent(explorerFragment.getActivity(), ProfileActivity.class));
                return;
            default:
                // Every kind outside 0 to 6 lands here, so its target must be a
                // LivePackagesFragment.
                LivePackagesFragment livePackagesFragment = (LivePackagesFragment) this.target;
                int defaultId = LivePackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(livePackagesFragment, "this$0");
                // getActivity() is null when the fragment is not attached, and then the click does
                // nothing.
                Activity activity = livePackagesFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
