/*
 * Runs one of ten click actions, chosen by caseId, on an owner cast to the type each case expects.
 * Most cases start a screen or chooser: this app's store page, competition creation, a user's
 * details, transactions, or a file picker whose result returns with request code 123. The
 * advertise case checks four inputs in order; once all pass, it shows a loading dialog and uploads
 * the text fields and the chosen file as one multipart request. Other cases reload HomeFragment's
 * posts oldest first, show a shop category picker, or lower DonationFragment's amount and
 * redisplay it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.AdvertiseRequestActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LikesListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.InputStream;

import app.callbacks2.AdvertiseRequestCallback;
import fragments.DonationFragment;
import app.ui2.HomeFragment;
import app.dialogs.CategoryModalFragment;
import app.dialogs.SubmitResultModal;
import app.network.ApiClient;
import app.network.BosterApi;
import app.callbacks.ChannelValidator;
import app.widgets.LoadingDialog;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Click listener shared by several screens; {@code caseId} selects the action run on {@code owner}. */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 8 are explicit; any other value is handled as a SubmitResultModal click.
     */
    public final int caseId;
    public final Object owner;

    public OptionClickListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                RewardedAd rewardedAd = MainActivity.interstitialAd;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The store link is built from this app's own package name, so it points at this
                // app's listing.
                Uri marketUri = Uri.parse("market://details?id=" + mainActivity.getPackageName());
                Intrinsics.checkNotNullExpressionValue(marketUri, "parse(\"market://details?id=$packageName\")");
                Intent intent = new Intent("android.intent.action.VIEW", marketUri);
                // The flag bits are passed as one combined integer. They apply only to the first
                // attempt, not to the web fallback below.
                intent.addFlags(1207959552);
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString())));
                }
                String packageName = App.packageName;
                // Marks the app as rated once either link has opened; apply() writes the
                // preference asynchronously.
                App.Companion.getPreferences().edit().putBoolean("rated", true).apply();
                return;
            case 1:
                AdvertiseRequestActivity advertiseRequestActivity = (AdvertiseRequestActivity) this.owner;
                int advertiseDefault = AdvertiseRequestActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(advertiseRequestActivity, "this$0");
                boolean isEmpty = ChannelValidator.isTextEqual((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtDescription), "");
                if (isEmpty) {
                    Toast.makeText(advertiseRequestActivity, R.string.error_video_description, Toast.LENGTH_SHORT).show();
                } else if (ChannelValidator.isTextEqual((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtShowCount), "")) {
                    Toast.makeText(advertiseRequestActivity, R.string.error_show_count, Toast.LENGTH_SHORT).show();
                } else if (!ChannelValidator.isTextEqual((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtUrl), "") && !StringsKt.contains(StringsKt.trim(((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtUrl)).getText()).toString(), "http://", false) && !StringsKt.contains(StringsKt.trim(((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtUrl)).getText()).toString(), "https://", false)) {
                    Toast.makeText(advertiseRequestActivity, R.string.error_url, Toast.LENGTH_SHORT).show();
                } else if (advertiseRequestActivity.inputStream == null) {
                    Toast.makeText(advertiseRequestActivity, R.string.error_advertise_file, Toast.LENGTH_SHORT).show();
                } else {
                    String description = StringsKt.trim(((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtDescription)).getText()).toString();
                    String showCount = StringsKt.trim(((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtShowCount)).getText()).toString();
                    String url = StringsKt.trim(((CustomEditText) advertiseRequestActivity._$_findCachedViewById(R.id.cedtUrl)).getText()).toString();
                    // The loading dialog is kept on the activity's progressHelper field, so it
                    // stays reachable after this method returns.
                    advertiseRequestActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) advertiseRequestActivity._$_findCachedViewById(R.id.rootView), false);
                    BosterApi apiService = ApiClient.getInstance().getService();
                    String fileName = advertiseRequestActivity.selectedFileName;
                    MediaType fileType = MediaType.parse("file/*");
                    InputStream inputStream = advertiseRequestActivity.inputStream;
                    // The branch above already ruled out null. readBytes then pulls the whole
                    // stream into memory before the file part is built.
                    Intrinsics.checkNotNull(inputStream);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(fileType, ByteStreamsKt.readBytes(inputStream)));
                    // Parts go in this order: show count, description and URL as text/plain, then
                    // the file under the form name file. AdvertiseRequestCallback, given the
                    // activity, handles the reply.
                    apiService.submitAdvertise(RequestBody.create(MediaType.parse("text/plain"), showCount), RequestBody.create(MediaType.parse("text/plain"), description), RequestBody.create(MediaType.parse("text/plain"), url), filePart).enqueue(new AdvertiseRequestCallback(advertiseRequestActivity));
                    return;
                }
                return;
            case 2:
                CompetitionsListActivity competitionsListActivity = (CompetitionsListActivity) this.owner;
                int competitionsDefault = CompetitionsListActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(competitionsListActivity, "this$0");
                competitionsListActivity.startActivity(new Intent(competitionsListActivity, AddCompetitionActivity.class));
                return;
            case 3:
                AddShopActivity addShopActivity = (AddShopActivity) this.owner;
                int addShopInitialValue = AddShopActivity.UNSET;
                Intrinsics.checkNotNullParameter(addShopActivity, "this$0");
                int categoryDefaultIndex = CategoryModalFragment.defaultIndex;
                // Shows the category picker built for shop with 2 as its second argument, attached
                // to the activity's fragment manager without a tag.
                CategoryModalFragment.Factory.newInstanceWithDefault("shop", 2).show(addShopActivity.getSupportFragmentManager(), null);
                return;
            case 4:
                LikesListActivity likesListActivity = (LikesListActivity) this.owner;
                int likesDefault = LikesListActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(likesListActivity, "this$0");
                likesListActivity.finish();
                return;
            case 5:
                PostDetailsActivity postDetailsActivity = (PostDetailsActivity) this.owner;
                int postDetailsDefault = PostDetailsActivity.STABLE;
                Intrinsics.checkNotNullParameter(postDetailsActivity, "this$0");
                Intent userIntent = new Intent(postDetailsActivity, UserDetailsActivity.class);
                // Stays null when the post or its user is missing, and the userId extra is then
                // put as null.
                Integer userId = null;
                Post post = postDetailsActivity.post;
                if (post != null) {
                    User user = post.getUser();
                    if (user != null) {
                        userId = user.getId();
                    }
                }
                userIntent.putExtra("userId", userId);
                postDetailsActivity.startActivity(userIntent);
                return;
            case 6:
                ProfileActivity profileActivity = (ProfileActivity) this.owner;
                int profileDefault = ProfileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                profileActivity.startActivity(new Intent(profileActivity, TransactionsListActivity.class));
                return;
            case 7:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                int homeStartPage = HomeFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.hideSortIndicators();
                View fragmentView = homeFragment.getView();
                View sortIndicator = fragmentView == null ? null : fragmentView.findViewById(R.id.viewSortEarliest);
                if (sortIndicator != null) {
                    sortIndicator.setVisibility(View.VISIBLE);
                }
                // Oldest posts first. This uses the same reload path as the longest-first sort and
                // differs only in marker, key and order.
                homeFragment.sortKey = "created_at";
                homeFragment.sortOrder = "ASC";
                homeFragment.loadPosts(true);
                return;
            case 8:
                DonationFragment donationFragment = (DonationFragment) this.owner;
                int donationCode = DonationFragment.code;
                Intrinsics.checkNotNullParameter(donationFragment, "this$0");
                // The amount never drops below one.
                if (--donationFragment.amount < 1) {
                    donationFragment.amount = 1;
                }
                ((TextView) donationFragment._$_findCachedViewById(R.id.tvDonate)).setText(String.valueOf(donationFragment.amount));
                return;
            default:
                SubmitResultModal submitResultModal = (SubmitResultModal) this.owner;
                int submitDefault = SubmitResultModal.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitResultModal, "this$0");
                Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                contentIntent.setType("*/*");
                submitResultModal.startActivityForResult(Intent.createChooser(contentIntent, submitResultModal.getString(R.string.select_file)), 123);
                return;
        }
    }
}
