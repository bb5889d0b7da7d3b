/*
 * One click listener shared by several screens: kind picks the action, and target is cast to the
 * type that action needs, so a kind paired with the wrong target throws ClassCastException on
 * click. Kinds 0, 1, 2 and 4 close the target activity. Kind 3 checks the login form on a
 * LoginActivity and sends the login request. Every other kind starts a "music" airdrop on a
 * SelectAirDropTypeFragment.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.services.MyFirebaseMessagingService;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.NftDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.dialogs.SelectAirDropTypeFragment;
import app.imageloader.AppUtils;
import app.listeners4.LoginCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import kotlin.text.StringsKt;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (kind) {
            case 0: {
                Activity activity = (ChatsListActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                Activity activity = (ClanDetailsActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (NftDetailsActivity) target;
                activity.finish();
                return;
            }
            case 3: {
                LoginActivity activity = (LoginActivity) target;
                CompoundButton usernameSwitch = (Switch) activity.findCachedViewById(R.id.switchPhoneUsername);
                // Username mode is used only when the switch exists and is checked; a missing
                // switch means phone login.
                boolean byUsername = usernameSwitch != null && usernameSwitch.isChecked();
                String phone = null;
                boolean valid;
                // The labelled block lets each failed check show its own toast, set valid to false
                // and skip the rest, so only the first problem is reported.
                validation:
                {
                    if (byUsername) {
                        // The literal is compared against the text, so a null text is not counted
                        // as empty here.
                        if ("".equals(((CustomEditText) activity.findCachedViewById(R.id.cedtUsername)).getText())) {
                            Toast.makeText(activity, R.string.error_user_name, Toast.LENGTH_SHORT).show();
                            valid = false;
                            break validation;
                        }
                    } else {
                        // A country dial code must be chosen before the phone number is looked at.
                        if (activity.dialCode == null) {
                            Toast.makeText(activity, R.string.error_country_code, Toast.LENGTH_SHORT).show();
                            valid = false;
                            break validation;
                        }
                        CustomEditText phoneEdit = (CustomEditText) activity.findCachedViewById(R.id.cedtPhone);
                        if (phoneEdit != null) {
                            String text = phoneEdit.getText();
                            if (text != null) {
                                phone = StringsKt.trim(text).toString();
                            }
                        }
                        // String.valueOf turns a null phone into "null", so only a phone that
                        // trims to an empty string triggers this error.
                        if ("".equals(String.valueOf(phone))) {
                            Toast.makeText(activity, R.string.error_phone, Toast.LENGTH_SHORT).show();
                            valid = false;
                            break validation;
                        }
                    }
                    // The password is checked in both modes, after the mode-specific checks.
                    if (!"".equals(((CustomEditText) activity.findCachedViewById(R.id.cedtpassword)).getText())) {
                        valid = true;
                    } else {
                        Toast.makeText(activity, R.string.error_password, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
                if (valid) {
                    // The switch is read again here, so the mode used to build the username
                    // matches the mode that was just validated.
                    CompoundButton loginSwitch = (Switch) activity.findCachedViewById(R.id.switchPhoneUsername);
                    String username;
                    if (loginSwitch != null && loginSwitch.isChecked()) {
                        username = ((CustomEditText) activity.findCachedViewById(R.id.cedtUsername)).getText();
                    } else {
                        CustomEditText codeEdit = (CustomEditText) activity.findCachedViewById(R.id.cedtCode);
                        CustomEditText phoneEdit = (CustomEditText) activity.findCachedViewById(R.id.cedtPhone);
                        // For example, a code field of "+1" and a phone of " 0123 " trim to
                        // "0123", lose the zero, and give the username "+1123".
                        String phoneNumber = StringsKt.trim(phoneEdit.getText()).toString();
                        // Drop the leading zero before adding the country code
                        if (phoneNumber.length() > 0 && phoneNumber.charAt(0) == '0') {
                            phoneNumber = phoneNumber.substring(1);
                        }
                        username = codeEdit.getText() + phoneNumber;
                    }
                    String password = ((CustomEditText) activity.findCachedViewById(R.id.cedtpassword)).getText();
                    // The loading dialog is kept on the activity while the request runs.
                    activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                    // Builds "model - release - brand - manufacturer" from the Build fields.
                    String deviceInfo = Build.MODEL + " - " + Build.VERSION.RELEASE + " - " + Build.BRAND + " - "
                            + Build.MANUFACTURER;
                    String deviceId = AppUtils.getDeviceId(activity);
                    BosterApi api = ApiClient.getInstance().getService();
                    // The request runs asynchronously, and LoginCallback on the same activity
                    // handles the response, so onClick returns right away.
                    api.login(username, password, MyFirebaseMessagingService.FcmTokenStore.INSTANCE.getStoredToken(activity), deviceInfo, deviceId)
                            .enqueue(new LoginCallback(activity));
                }
                return;
            }
            case 4: {
                Activity activity = (AddIDCARDActivity) target;
                activity.finish();
                return;
            }
            // Reached for every kind other than 0 to 4.
            default: {
                SelectAirDropTypeFragment fragment = (SelectAirDropTypeFragment) target;
                fragment.startAddAirDrop("music");
                return;
            }
        }

    }
}
