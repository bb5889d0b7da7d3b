/*
 * Dispatches clicks for a range of screens and dialogs: the type given at construction selects the
 * branch, and the stored listener object is cast to the host that branch expects. Some branches
 * just close a screen or open another one. Others open the match result modal, open the rules page
 * with the saved app language, pass a dialog's typed text to its callback, or validate and upload
 * a new clan. The whole switch runs inside a try block whose catch passes everything to rethrow,
 * so checked exceptions, such as the one URLEncoder.encode declares, leave onClick without a
 * throws clause.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.nft.NftsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

import app.dialogs.SubmitResultModal;
import app.dialogs.AddClanFragment;
import app.dialogs.ActionDoneCallback;
import app.widgets.TextInputDialog;
import app.widgets.LoadingDialog;
import app.ui2.ProfileFragment;
import app.ui.shop.ShopBasketFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import kotlin.io.FilesKt;

public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * 0 to 7 pick the named branches; any other value reaches the default branch, which expects a
     * ShopBasketFragment.
     */
    public final int type;
    /**
     * Each branch casts this to its own host class, so the type and listener passed together must
     * match, or the click throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;
    
    public ButtonClickHandler(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        // Anything thrown inside, checked or not, passes through rethrow unchanged and unwrapped.
        try {
            switch (type) {
                case 0: {
                    final GoogleAdsActivity activity = (GoogleAdsActivity) listener;
                    int defaultCode = GoogleAdsActivity.defaultCode;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    break;
                }
            
                case 1: {
                    final MatchDetailsActivity activity = (MatchDetailsActivity) listener;
                    int defaultId = MatchDetailsActivity.DEFAULT_ID;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The modal opens only when both players of the match have an image; if either
                    // user or image is missing, the click does nothing. A null match throws from
                    // checkNotNull.
                    Match match = activity.match;
                    Intrinsics.checkNotNull(match);
                    final User user1 = match.getUser1();
                    final String user1Image = user1 != null ? user1.getImage() : null;
                    
                    if (user1Image != null) {
                        Match matchForUser2 = activity.match;
                        Intrinsics.checkNotNull(matchForUser2);
                        User user2 = matchForUser2.getUser2();
                        final String user2Image = user2 != null ? user2.getImage() : null;
                        if (user2Image != null) {
                            int defaultValue = SubmitResultModal.DEFAULT_VALUE;
                            // Each value is read afresh from activity.match and checked for null;
                            // the id is unboxed into an int, so a null id throws before the modal
                            // is built.
                            Match matchForId = activity.match;
                            Intrinsics.checkNotNull(matchForId);
                            final Integer id = matchForId.getId();
                            Intrinsics.checkNotNull(id);
                            final int matchId = id;
                            Match matchForFirstImage = activity.match;
                            Intrinsics.checkNotNull(matchForFirstImage);
                            final User firstUser = matchForFirstImage.getUser1();
                            Intrinsics.checkNotNull(firstUser);
                            final String firstImage = firstUser.getImage();
                            Intrinsics.checkNotNull(firstImage);
                            Match matchForSecondImage = activity.match;
                            Intrinsics.checkNotNull(matchForSecondImage);
                            User secondUser = matchForSecondImage.getUser2();
                            Intrinsics.checkNotNull(secondUser);
                            String secondImage = secondUser.getImage();
                            Intrinsics.checkNotNull(secondImage);
                            // The modal gets the string submitResult, the first player's image,
                            // the match id and the second player's image, and it is shown with a
                            // null fragment tag.
                            SubmitResultModal.Factory.newInstance("submitResult", firstImage, matchId, secondImage, null).show(activity.getSupportFragmentManager(), null);
                        }
                    }
                    break;
                }
            
                case 2: {
                    final OrderDetailsActivity activity = (OrderDetailsActivity) listener;
                    int initValue = OrderDetailsActivity.INIT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    break;
                }
            
                case 3: {
                    final PostsListActivity activity = (PostsListActivity) listener;
                    int startOffset = PostsListActivity.startOffset;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.hideSortIndicators();
                    // Same steps as the other posts sort handler: clear the indicators, show the
                    // latest one, sort by created_at descending and reload with true.
                    activity.findCachedViewById(R.id.viewSortLatest).setVisibility(View.VISIBLE);
                    activity.sortBy = "created_at";
                    activity.sortOrder = "DESC";
                    activity.loadPosts(true);
                    break;
                }
            
                case 4: {
                    final SignupActivity activity = (SignupActivity) listener;
                    int defaultCode = SignupActivity.defaultCode;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    String packageName = App.packageName;
                    // The lang query parameter is the language saved under app_language, or the
                    // device language when none is saved; ACTION_VIEW leaves the choice of app to
                    // the system.
                    final String url = "https://app-host.example/app/rules?lang=" + App.ShopPreferences.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    break;
                }
                case 5: {
                    final TextInputDialog dialog = (TextInputDialog) listener;
                    int defaultStyle = TextInputDialog.DEFAULT_STYLE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    final TextInputDialog.Callback callBack = dialog.callback;
                    // Passes the current text of the message field and the dialog itself; with no
                    // callback set, nothing happens on this click.
                    if (callBack != null) callBack.onResult(((EditText) dialog.findViewById(R.id.edtMessage)).getText().toString(), dialog);
                    break;
                }
                case 6: {
                    final ProfileFragment fragment = (ProfileFragment) listener;
                    int zeroValue = ProfileFragment.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Fragment.startActivity needs the fragment to be attached to a host,
                    // otherwise it throws IllegalStateException.
                    fragment.startActivity(new Intent(fragment.getContext(), NftsListActivity.class));
                    break;
                }
                case 7: {
                    final AddClanFragment fragment = (AddClanFragment) listener;
                    int noClan = AddClanFragment.NO_CLAN;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Validation reports only the first problem: an empty name shows the name
                    // error and skips the icon check, so a form missing both shows one toast. No
                    // toast appears when the fragment has no context, but the upload is still
                    // skipped.
                    boolean valid = true;
                    final CustomEditText clanNameInput = (CustomEditText) fragment.findViewCached(R.id.cedtClanName);
                    if (Intrinsics.areEqual(clanNameInput != null ? clanNameInput.getText() : null, "")) {
                        final Context context = fragment.getContext();
                        if (context != null) Toast.makeText(context, R.string.error_clan_name, Toast.LENGTH_SHORT).show();
                        valid = false;
                    } else if (fragment.imageFile == null) {
                        Context context = fragment.getContext();
                        if (context != null) Toast.makeText(context, R.string.error_clan_icon, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    if (valid) {
                        CustomEditText nameInput = (CustomEditText) fragment.findViewCached(R.id.cedtClanName);
                        final String clanName = nameInput.getText();
                        final View rootView = fragment.getView();
                        // The loading dialog attaches to the fragment's layoutRoot, or is given
                        // null when the fragment has no view; it goes to ActionDoneCallback with
                        // the request.
                        final LoadingDialog loadingDialog = LoadingDialog.Factory.create(rootView != null ? (CoordinatorLayout) rootView.findViewById(R.id.layoutRoot) : null, false);
                        final BosterApi api = ApiClient.getInstance().getService();
                        MediaType mediaType = MediaType.parse("text/plain");
                        RequestBody name = RequestBody.create(mediaType, clanName);
                        View privacyRoot = fragment.getView();
                        // The privacy value is the tag of the radio button checked in
                        // groupPrivacy, looked up in the fragment's view and sent as plain text
                        // through String.valueOf.
                        RadioButton privacyButton = privacyRoot != null ? (RadioButton) privacyRoot.findViewById(((RadioGroup) fragment.findViewCached(R.id.groupPrivacy)).getCheckedRadioButtonId()) : null;
                        Object privacyTag = privacyButton != null ? privacyButton.getTag() : null;
                        String privacyValue = String.valueOf(privacyTag);
                        mediaType = MediaType.parse("text/plain");
                        final RequestBody privacy = RequestBody.create(mediaType, privacyValue);
                        mediaType = MediaType.parse("multipart/form-data");
                        final File imageFile = fragment.imageFile;
                        Intrinsics.checkNotNull(imageFile);
                        // The icon file is read whole into memory before sending.
                        final RequestBody icon = RequestBody.create(mediaType, FilesKt.readBytes(imageFile));
                        final File iconFile = fragment.imageFile;
                        Intrinsics.checkNotNull(iconFile);
                        // The file name is URL-encoded as UTF-8 and sent under the form field
                        // icon; the request is queued asynchronously, and ActionDoneCallback
                        // receives the loading dialog and the fragment.
                        api.addClan(name, privacy, MultipartBody.Part.createFormData("icon", URLEncoder.encode(iconFile.getName(), "utf-8"), icon)).enqueue(new ActionDoneCallback(loadingDialog, fragment));
                    }
                    break;
                }
                default: {
                    final ShopBasketFragment fragment = (ShopBasketFragment) listener;
                    int defaultCode = ShopBasketFragment.defaultCode;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A fragment not attached to an activity gets null here, and the click then
                    // does nothing.
                    Activity activity = fragment.getActivity();
                    if (activity != null) activity.finish();
                }
            }
        } catch (Throwable thrown) {throw rethrow(thrown);}
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as it is while the compiler asks for no throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
