/*
 * Turns a single click into one of six screen-specific actions, chosen by the integer given to the
 * constructor together with the screen object the click belongs to. Each branch casts that stored
 * object to the screen type it expects and reads input straight from that screen's views. It then
 * either shows a dialog, dismisses one, starts an activity, or enqueues a request through the
 * shared API client. Network branches create a loading indicator before enqueuing and pass the
 * screen to the callback that receives the reply.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import app.network.ApiClient;
import app.network.BosterApi;
import app.callbacks.ChannelValidator;
import app.dialogs.AddClanFragment;
import app.dialogs.DoneCallback;
import app.dialogs.SubmitResultModal;
import app.imageloader.AppUtils;
import app.listeners4.SignupCallback;
import app.ui2.ProfileFragment;
import app.ui.shop.ProfileEditFragment;
import app.ui.shop.SubmitOrderCallback;
import app.widgets.LoadingDialog;
import app.widgets.TextInputDialog;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/**
 * Both fields are final and set only in the constructor, so one instance always performs the same
 * action on the same screen.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * 0 opens the match result modal, 1 submits signup, 2 dismisses a text dialog, 3 opens the
     * airdrop list, 4 updates a clan, and any other value submits the profile order form.
     */
    public final int action;
    /**
     * Held under a shared interface type and cast inside each branch, so a target whose type does
     * not match its action fails with ClassCastException only when clicked.
     */
    public final View.OnCreateContextMenuListener target;

    // The action index chosen at construction decides which screen's click is handled.
    @Override
    public final void onClick(View v) {
        String str = null;
        switch (action) {
            case 0:
                MatchDetailsActivity activity = (MatchDetailsActivity) target;
                int i = MatchDetailsActivity.DEFAULT_ID;
                Match match = activity.match;
                // Throws NullPointerException if the activity's match has not been set yet, before
                // any user is inspected.
                Objects.requireNonNull(match);
                User user1 = match.getUser1();
                // The modal is offered only when both players have an image; if either is missing
                // the click silently does nothing.
                if (user1 != null && user1.getImage() != null) {
                    Match match2 = activity.match;
                    Objects.requireNonNull(match2);
                    User user2 = match2.getUser2();
                    if (user2 != null && user2.getImage() != null) {
                        int i2 = SubmitResultModal.DEFAULT_VALUE;
                        Match match3 = activity.match;
                        Objects.requireNonNull(match3);
                        Integer id = match3.getId();
                        Objects.requireNonNull(id);
                        int intValue = id.intValue();

                        Match match4 = activity.match;
                        Objects.requireNonNull(match4);
                        User user11 = match4.getUser1();
                        Objects.requireNonNull(user11);
                        String str1 = user11.getImage();
                        Objects.requireNonNull(str1);

                        Match match5 = activity.match;
                        Objects.requireNonNull(match5);
                        User user21 = match5.getUser2();
                        Objects.requireNonNull(user21);
                        String str2 = user21.getImage();
                        Objects.requireNonNull(str2);

                        // Arguments are the mode string, the first user's image, the match id, the
                        // second user's image and null, in that order.
                        SubmitResultModal submitResultModal = SubmitResultModal.Factory.newInstance(
                                "submitResultAsOwner", str1,
                                intValue, str2, null);
                        submitResultModal.show(activity.getSupportFragmentManager(), null);
                    }
                }
                return;
            case 1:
                SignupActivity signupActivity = (SignupActivity) target;
                int i3 = SignupActivity.defaultCode;
                int i11 = 0;
                // Checks run in form order and stop at the first empty field, so at most one error
                // message is shown per click.
                if (Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtName)).getText(), "")) {
                    i11 = R.string.error_name;
                } else if (Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtUsername)).getText(), "")) {
                    i11 = R.string.error_user_name;
                } else if (Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtEmail)).getText(), "")) {
                    i11 = R.string.error_email;
                } else if (Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtPhone)).getText(), "")) {
                    i11 = R.string.error_phone;
                } else if (Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtPassword)).getText(), "")) {
                    i11 = R.string.error_password;
                } else if (!Objects.equals(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtPassword)).getText(), ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtPasswordRepeat)).getText())) {
                    i11 = R.string.error_repeat_pass;
                } else {
                    // An empty channel is allowed, otherwise it has to be a YouTube link.
                    if (!ChannelValidator.isTextEqual((CustomEditText) signupActivity.findCachedViewById(R.id.cedtChannel), "")) {
                        // The false flag makes the search case-sensitive, so a link written as
                        // "YouTube.com" is rejected.
                        if (!StringsKt.contains(((CustomEditText) signupActivity.findCachedViewById(R.id.cedtChannel)).getText(), "youtube.com", false)) {
                            i11 = R.string.error_youtube_channel;
                        }
                    }
                }
                if (i11 != 0) {
                    Toast.makeText(signupActivity, i11, Toast.LENGTH_SHORT).show();
                }
                // Any error ends the click after its toast, before the loading indicator or
                // request is created.
                if (i11 != 0) return;
                String obj = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtUsername)).getText();
                String obj2 = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtName)).getText();
                String obj3 = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtEmail)).getText();
                CustomEditText cedtCode = (CustomEditText) signupActivity.findCachedViewById(R.id.cedtCode);
                CustomEditText cedtPhone = (CustomEditText) signupActivity.findCachedViewById(R.id.cedtPhone);
                String str3 = cedtPhone.getText();
                // str stays null for an empty phone; earlier validation already rejects that, and
                // the null check below also keeps charAt(0) off an empty string.
                if (str3.length() > 0) str = str3;

                // Drop the leading zero before prefixing the country code.
                if (str != null && str.charAt(0) == '0') {
                    str3 = str3.substring(1);
                }

                // The combined number is both sent as the mobile part and handed to the signup
                // callback.
                String str4 = cedtCode.getText() + str3;
                String obj4 = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtPassword)).getText();
                String obj5 = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtChannel)).getText();
                String obj6 = ((CustomEditText) signupActivity.findCachedViewById(R.id.cedtInvitationCode)).getText();
                // tempFile is null when no picture was chosen; the image part then stays null.
                File image = signupActivity.tempFile;
                // Stored on the activity, which the signup callback receives, so the indicator
                // stays reachable after the request returns.
                signupActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) signupActivity.findCachedViewById(R.id.rootView), false);
                MultipartBody.Part createFormData = null;

                if (image != null) {
                    MediaType type = MediaType.parse("multipart/form-data");
                    // OkHttp reads the file contents when the request body is written, not here.
                    RequestBody requestBodyCreateFromFile = RequestBody.create(type, image);
                    createFormData = MultipartBody.Part.createFormData("image", image.getName(), requestBodyCreateFromFile);
                }

                RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), obj2);
                RequestBody userbody = RequestBody.create(MediaType.parse("text/plain"), obj);
                RequestBody emailbody = RequestBody.create(MediaType.parse("text/plain"), obj3);
                RequestBody mobilebody = RequestBody.create(MediaType.parse("text/plain"), str4);
                RequestBody passwordbody = RequestBody.create(MediaType.parse("text/plain"), obj4);
                RequestBody yttechanbody = RequestBody.create(MediaType.parse("text/plain"), obj5);
                RequestBody invitationbody = RequestBody.create(MediaType.parse("text/plain"), obj6);
                // The device id is sent as its own text part with the other fields.
                RequestBody devicebody = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getDeviceId(signupActivity));
                ApiClient.getInstance().getService().signUp(nameBody, userbody, emailbody, mobilebody, passwordbody, yttechanbody, invitationbody, devicebody, createFormData)
                        .enqueue(new SignupCallback(signupActivity, str4));
                return;
            case 2:
                TextInputDialog textInputDialog = (TextInputDialog) this.target;
                int defaultstyle = TextInputDialog.DEFAULT_STYLE;
                // This action only closes the dialog; nothing is read from it.
                textInputDialog.dismiss();
                return;
            case 3:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int i9 = ProfileFragment.ZERO_VALUE;

                Intent intent = new Intent(profileFragment.getContext(), AirDropsListActivity.class);
                profileFragment.startActivity(intent);
                return;
            case 4:
                AddClanFragment addClanFragment = (AddClanFragment) this.target;
                int i42 = AddClanFragment.NO_CLAN;
                // The clan name is sent without any empty check.
                String obj14 = ((CustomEditText) addClanFragment.findViewCached(R.id.cedtClanName)).getText();
                View view1 = addClanFragment.getView();

                // If the fragment's view is gone, a null layout is passed to the indicator
                // factory.
                LoadingDialog progressHelper = LoadingDialog.Factory.create(view1 != null ? (CoordinatorLayout) view1.findViewById(R.id.layoutRoot) : null, false);
                BosterApi api = ApiClient.getInstance().getService();
                // The literal "patch" travels as an ordinary text part beside the clan fields.
                RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "patch");
                RequestBody requestBodyCreateFromString = RequestBody.create(MediaType.parse("text/plain"), obj14);

                Object tag = null;
                View view2 = addClanFragment.getView();
                if (view2 != null) {
                    // With no button checked, getCheckedRadioButtonId returns -1 and
                    // findViewById(-1) returns null, leaving tag null.
                    RadioButton radioButton = (RadioButton) view2.findViewById(((RadioGroup) addClanFragment.findViewCached(R.id.groupPrivacy)).getCheckedRadioButtonId());
                    if (radioButton != null) {
                        tag = radioButton.getTag();
                    }
                }

                // String.valueOf turns a null tag into the text "null", which is what gets sent
                // when no privacy option is picked.
                String visibility = String.valueOf(tag);

                RequestBody requestBodyCreateFromString2 = RequestBody.create(MediaType.parse("text/plain"), visibility);

                MultipartBody.Part createFormData2 = null;
                if (addClanFragment.imageFile != null) {
                    MediaType type2 = MediaType.parse("multipart/form-data");
                    File file = addClanFragment.imageFile;
                    Objects.requireNonNull(file);
                    // The whole image is read into memory here, on the thread running the click.
                    RequestBody requestBody2 = RequestBody.create(type2, FilesKt.readBytes(file));
                    File file2 = addClanFragment.imageFile;
                    Objects.requireNonNull(file2);
                    try {
                        // The file name is URL-encoded, so "my icon.png" is sent as "my+icon.png".
                        createFormData2 = MultipartBody.Part.createFormData("icon", URLEncoder.encode(file2.getName(), "utf-8"), requestBody2);
                    } catch (UnsupportedEncodingException ex) {
                        // UTF-8 is a charset every Java platform must support, so this path is not
                        // expected to run.
                        throw sneakyThrow(ex);
                    }
                }
                // clanIdForEdit selects the clan to change; DoneCallback receives the indicator
                // created above and the fragment.
                api.updateClan(addClanFragment.clanIdForEdit, method, requestBodyCreateFromString, requestBodyCreateFromString2, createFormData2).enqueue(new DoneCallback(progressHelper, addClanFragment));
                return;
            default:
                // Reached for every action value other than 0 to 4.
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.target;
                int i10 = ProfileEditFragment.DEFAULT_VALUE;
                View view = profileEditFragment.getView();
                // Each lookup is guarded, so a detached fragment yields null fields instead of
                // throwing.
                CustomEditText cedtName = view == null ? null : (CustomEditText) view.findViewById(R.id.cedtName);
                String obj7 = cedtName == null ? null : cedtName.getText();
                // Objects.equals(null, "") is false, so a field that cannot be found counts as
                // filled and passes validation.
                boolean nameEmpty = Objects.equals(obj7, "");
                boolean valid = true;
                Context context = null;
                // Name, then phone, then address are checked; the first empty one shows its toast,
                // when a context exists, and blocks the request.
                if (nameEmpty) {
                    context = profileEditFragment.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_name, Toast.LENGTH_SHORT).show();
                    }
                    valid = false;
                } else {
                    View phoneView = profileEditFragment.getView();
                    CustomEditText customEditText2 = phoneView == null ? null : (CustomEditText) phoneView.findViewById(R.id.cedtPhone);
                    String obj8 = customEditText2 == null ? null : customEditText2.getText();
                    if (Objects.equals(obj8, "")) {
                        context = profileEditFragment.getContext();
                        if (context != null) {
                            Toast.makeText(context, R.string.error_phone, Toast.LENGTH_SHORT).show();
                        }
                        valid = false;
                    } else {
                        View view3 = profileEditFragment.getView();
                        CustomEditText customEditText3 = view3 == null ? null : (CustomEditText) view3.findViewById(R.id.cedtAddress);
                        String obj9 = customEditText3 == null ? null : customEditText3.getText();
                        if (Objects.equals(obj9, "")) {
                            context = profileEditFragment.getContext();
                            if (context != null) {
                                Toast.makeText(context, R.string.error_address, Toast.LENGTH_SHORT).show();
                            }
                            valid = false;
                        }
                    }
                }
                String str5 = null;
                if (!valid) {
                    return;
                }
                // Kept on the fragment, which SubmitOrderCallback receives, so the indicator stays
                // reachable when the reply arrives.
                profileEditFragment.loadingDialog = LoadingDialog.Factory.create(profileEditFragment.getView() == null ? null : (CoordinatorLayout) profileEditFragment.getView().findViewById(R.id.rootView), false);
                View view4 = profileEditFragment.getView();
                CustomEditText customEditText4 = view4 == null ? null : (CustomEditText) view4.findViewById(R.id.cedtAddress);
                String obj10 = customEditText4 == null ? null : customEditText4.getText();

                View view5 = profileEditFragment.getView();
                CustomEditText customEditText5 = view5 == null ? null : (CustomEditText) view5.findViewById(R.id.cedtPhone);
                String obj11 = customEditText5 == null ? null : customEditText5.getText();

                View view6 = profileEditFragment.getView();
                CustomEditText customEditText6 = view6 == null ? null : (CustomEditText) view6.findViewById(R.id.cedtName);
                String obj12 = customEditText6 == null ? null : customEditText6.getText();

                // The description is optional and never validated; it stays null if its view
                // cannot be found.
                View view7 = profileEditFragment.getView();
                if (view7 != null) {
                    CustomEditText customEditText7 = (CustomEditText) view7.findViewById(R.id.cedtDesc);
                    if (customEditText7 != null) {
                        str5 = customEditText7.getText();
                    }
                }

                // Arguments go in the order address, description, name, phone, which differs from
                // the order the fields were read.
                ApiClient.getInstance().getService().submitOrder(obj10, str5, obj12, obj11).enqueue(new SubmitOrderCallback(profileEditFragment));
                return;
        }
    }

    /**
     * Parameters come target first, then action, the reverse of the field declarations.
     */
    public ClickHandler(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception is thrown as is; returning
        // RuntimeException lets the call site write throw so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }
}
