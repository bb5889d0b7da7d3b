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

/**
 * One click listener shared by several screens. The type picks the action and what listener is
 * cast to, so a type paired with the wrong host throws ClassCastException. Any type outside 0 to 7
 * is treated as a ShopBasketFragment.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int type;
    public final View.OnCreateContextMenuListener listener;
    
    public ButtonClickHandler(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        // Every failure is passed on unchanged through rethrow, including the checked exception
        // that URLEncoder.encode declares.
        try {
            switch (type) {
                case 0: {
                    final GoogleAdsActivity activity = (GoogleAdsActivity) listener;
                    int defaultCode = GoogleAdsActivity.defaultCode;
                    nd.d_2.e(activity, "this$0");
                    activity.finish();
                    break;
                }
            
                case 1: {
                    final MatchDetailsActivity activity = (MatchDetailsActivity) listener;
                    int defaultId = MatchDetailsActivity.DEFAULT_ID;
                    nd.d_2.e(activity, "this$0");
                    Match match = activity.match;
                    nd.d_2.c(match);
                    final User user1 = match.getUser1();
                    final String user1Image = user1 != null ? user1.getImage() : null;
                    
                    // The result modal opens only when both players have an image; otherwise the
                    // click does nothing. The match id and both images are read again from
                    // activity.match before building it.
                    if (user1Image != null) {
                        Match matchForUser2 = activity.match;
                        nd.d_2.c(matchForUser2);
                        User user2 = matchForUser2.getUser2();
                        final String user2Image = user2 != null ? user2.getImage() : null;
                        if (user2Image != null) {
                            int defaultValue = SubmitResultModal.DEFAULT_VALUE;
                            Match matchForId = activity.match;
                            nd.d_2.c(matchForId);
                            final Integer id = matchForId.getId();
                            nd.d_2.c(id);
                            final int matchId = id;
                            Match matchForFirstImage = activity.match;
                            nd.d_2.c(matchForFirstImage);
                            final User firstUser = matchForFirstImage.getUser1();
                            nd.d_2.c(firstUser);
                            final String firstImage = firstUser.getImage();
                            nd.d_2.c(firstImage);
                            Match matchForSecondImage = activity.match;
                            nd.d_2.c(matchForSecondImage);
                            User secondUser = matchForSecondImage.getUser2();
                            nd.d_2.c(secondUser);
                            String secondImage = secondUser.getImage();
                            nd.d_2.c(secondImage);
                            SubmitResultModal.Factory.create("submitResult", firstImage, matchId, secondImage, null).r0(activity.T(), null);
                        }
                    }
                    break;
                }
            
                case 2: {
                    final OrderDetailsActivity activity = (OrderDetailsActivity) listener;
                    int initValue = OrderDetailsActivity.INIT_VALUE;
                    nd.d_2.e(activity, "this$0");
                    activity.finish();
                    break;
                }
            
                case 3: {
                    final PostsListActivity activity = (PostsListActivity) listener;
                    int startOffset = PostsListActivity.startOffset;
                    nd.d_2.e(activity, "this$0");
                    activity.hideSortIndicators();
                    // Sorts by newest. The other sort markers are hidden first so only this one
                    // stays visible, then posts reload by created_at descending.
                    activity.findCachedViewById(R.id.viewSortLatest).setVisibility(0);
                    activity.sortBy = "created_at";
                    activity.sortOrder = "DESC";
                    activity.loadPosts(true);
                    break;
                }
            
                case 4: {
                    final SignupActivity activity = (SignupActivity) listener;
                    int defaultCode = SignupActivity.defaultCode;
                    nd.d_2.e(activity, "this$0");
                    String packageName = App.packageName;
                    // The rules page opens in the app language stored in preferences. When none is
                    // saved, it falls back to the device language.
                    final String url = "https://app-host.example/app/rules?lang=" + App.ShopPreferences.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    break;
                }
                case 5: {
                    final TextInputDialog dialog = (TextInputDialog) listener;
                    int defaultStyle = TextInputDialog.DEFAULT_STYLE;
                    nd.d_2.e(dialog, "this$0");
                    final TextInputDialog.Callback callBack = dialog.callback;
                    // The entered text goes to the callback together with the dialog. With no
                    // callback, the click has no effect.
                    if (callBack != null) callBack.onResult(((EditText) dialog.findViewById(R.id.edtMessage)).getText().toString(), dialog);
                    break;
                }
                case 6: {
                    final ProfileFragment fragment = (ProfileFragment) listener;
                    int zeroValue = ProfileFragment.ZERO_VALUE;
                    nd.d_2.e(fragment, "this$0");
                    fragment.k0(new Intent(fragment.i(), NftsListActivity.class));
                    break;
                }
                case 7: {
                    final AddClanFragment fragment = (AddClanFragment) listener;
                    int noClan = AddClanFragment.NO_CLAN;
                    nd.d_2.e(fragment, "this$0");
                    // Checks run in order, empty name before missing icon, so at most one short
                    // toast (duration 0) appears and no request is sent. A toast appears only when
                    // the fragment has a context.
                    boolean valid = true;
                    final CustomEditText clanNameInput = (CustomEditText) fragment.findViewCached(R.id.cedtClanName);
                    if (nd.d_2.a(clanNameInput != null ? clanNameInput.getText() : null, "")) {
                        final Context context = fragment.i();
                        if (context != null) Toast.makeText(context, R.string.error_clan_name, 0).show();
                        valid = false;
                    } else if (fragment.imageFile == null) {
                        Context context = fragment.i();
                        if (context != null) Toast.makeText(context, R.string.error_clan_icon, 0).show();
                        valid = false;
                    }
                    if (valid) {
                        CustomEditText nameInput = (CustomEditText) fragment.findViewCached(R.id.cedtClanName);
                        final String clanName = nameInput.getText();
                        final View rootView = fragment.I;
                        final LoadingDialog loadingDialog = LoadingDialog.Factory.create(rootView != null ? (CoordinatorLayout) rootView.findViewById(R.id.layoutRoot) : null, false);
                        final BosterApi api = (BosterApi) ApiClient.getInstance().getApi();
                        // Name and privacy go as plain-text parts. Privacy is the checked radio
                        // button's tag as a string, so when no button or tag is found,
                        // String.valueOf sends "null".
                        le.u_2 mediaType = le.u_2.b("text/plain");
                        le.b0_2 name = le.d0_2.c(mediaType, clanName);
                        View privacyRoot = fragment.I;
                        RadioButton privacyButton = privacyRoot != null ? (RadioButton) privacyRoot.findViewById(((RadioGroup) fragment.findViewCached(R.id.groupPrivacy)).getCheckedRadioButtonId()) : null;
                        Object privacyTag = privacyButton != null ? privacyButton.getTag() : null;
                        String privacyValue = String.valueOf(privacyTag);
                        mediaType = le.u_2.b("text/plain");
                        final le.b0_2 privacy = le.d0_2.c(mediaType, privacyValue);
                        mediaType = le.u_2.b("multipart/form-data");
                        final File imageFile = fragment.imageFile;
                        nd.d_2.c(imageFile);
                        final le.b0_2 icon = le.d0_2.d(mediaType, androidx.appcompat.widget.l_2.f(imageFile));
                        final File iconFile = fragment.imageFile;
                        nd.d_2.c(iconFile);
                        // The icon part is named "icon", with its file name URL-encoded as UTF-8.
                        // The result goes to ActionDoneCallback along with the loading dialog.
                        api.createClan(name, privacy, le.v_2.b_2.b("icon", URLEncoder.encode(iconFile.getName(), "utf-8"), icon)).i(new ActionDoneCallback(loadingDialog, fragment));
                    }
                    break;
                }
                default: {
                    final ShopBasketFragment fragment = (ShopBasketFragment) listener;
                    int defaultCode = ShopBasketFragment.defaultCode;
                    nd.d_2.e(fragment, "this$0");
                    // Closes the hosting activity. When g() returns null, nothing happens.
                    Activity activity = fragment.g();
                    if (activity != null) activity.finish();
                }
            }
        } catch (Throwable thrown) {throw rethrow(thrown);}
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable escapes as is and no value is ever
        // returned. Callers write throw rethrow(...) only so their code type-checks.
        throw (T) thrown;
    }
}
