/*
 * Routes a click to one of seven actions picked by the integer given at construction, casting the
 * stored target to the screen type that action expects. Action 0 checks the competition form field
 * by field, and once every check passes it builds text parts from the form and queues either a
 * create or an update request; a callback holding the activity receives the reply. The other
 * actions close a screen, open the order filter dialog, post a live comment, start image cropping,
 * open the clan list or finish a fragment's host activity. The only checked exception comes from
 * file-name encoding and is rethrown unchecked.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import kotlin.io.FilesKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.ClansListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrdersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import dialogs.OrderFilterDialog;
import app.live.AddLiveFragment;
import app.listeners3.AddCommentCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.ProfileFragment;
import app.widgets.LoadingDialog;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import kotlin.jvm.internal.Intrinsics;
import com.theartofdev.edmodo.cropper.CropImageOptions;

/**
 * Click handler shared by several screens; {@code action} selects the handler and
 * {@code target} is the screen or fragment it acts on.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Case index for onClick: 0 to 5 pick specific handlers, and every other value falls to the
     * default that finishes the fragment's host activity.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen action casts to, or the click fails with
     * ClassCastException; a null target is rejected with an exception by the not-null check in
     * each branch.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a wrong action/target pairing only shows up on the first click.
     */
    public ActivityClickListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The try exists only for URLEncoder.encode in action 0, which declares
        // UnsupportedEncodingException even though UTF-8 is a charset every Java runtime must
        // support.
        try {
            switch (this.action) {
                case 0:
                    // Action 0 submits the competition form.
                    AddCompetitionActivity activity = (AddCompetitionActivity) this.target;
                    int addCompetitionInit = AddCompetitionActivity.INIT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The checks run top to bottom, and the first one that fails shows its toast
                    // and ends the click, so one tap shows at most one error. An image is required
                    // only when there is no competition id, which guarantees imageFile is non-null
                    // in the create branch below.
                    if (activity.imageFile == null && activity.competitionId == null) {
                        Toast.makeText(activity, R.string.error_competition_image, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_name, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(activity.gameId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_game, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(activity.consoleId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_console, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(activity.typeId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_type, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_start_date, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_end_date, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_cost, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_capacity, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award1, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award2, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award3, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award4, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_desc, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_rules, Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(activity.typeId, "team20") && Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_matches_count, Toast.LENGTH_SHORT).show();
                    } else if (!Intrinsics.areEqual(activity.typeId, "team20") || !Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText(), "")) {
                        // Same pattern for the team member limit; when it fails, the members-count
                        // toast after this block is shown.
                        if (!Intrinsics.areEqual(activity.typeId, "team20") || !Intrinsics.areEqual(((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText(), "")) {
                            // Without a competition id a new competition is created, otherwise the existing one is patched
                            if (activity.competitionId == null) {
                                // The loading dialog is created and stored on the activity in
                                // progressHelper before any part is built or the request is
                                // queued.
                                activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                                // Each form value becomes its own text/plain part; the argument
                                // order in the addCompetition call below must match that method's
                                // parameter order.
                                RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText());
                                RequestBody gameBody = RequestBody.create(MediaType.parse("text/plain"), activity.gameId);
                                RequestBody consoleBody = RequestBody.create(MediaType.parse("text/plain"), activity.consoleId);
                                RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), activity.typeId);
                                RequestBody startDateBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText());
                                RequestBody endDateBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText());
                                RequestBody capacityBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText());
                                RequestBody costBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText());
                                RequestBody award1Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText());
                                RequestBody award2Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText());
                                RequestBody award3Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText());
                                RequestBody award4Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText());
                                RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText());
                                RequestBody rulesBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText());
                                RequestBody matchesCountBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText());
                                RequestBody matchTeamsCountBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText());
                                RequestBody teamMaxMembersBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText());
                                // The public switch is sent as "1" when on and "0" when off.
                                RequestBody isPublicBody = RequestBody.create(MediaType.parse("text/plain"), ((Switch) activity.findCachedViewById(R.id.switchIsPublic)).isChecked() ? "1" : "0");
                                MediaType multipartType = MediaType.parse("multipart/form-data");
                                File file = activity.imageFile;
                                // Cannot fail here, because the first validation rejects a missing
                                // image whenever competitionId is null.
                                Intrinsics.checkNotNull(file);
                                // The whole image file is read into memory as the part body.
                                RequestBody imageBody = RequestBody.create(multipartType, FilesKt.readBytes(file));
                                File file2 = activity.imageFile;
                                Intrinsics.checkNotNull(file2);
                                // The file name is URL-encoded in UTF-8 before it is used as the
                                // part's filename; for example, "my pic.jpg" is sent as
                                // "my+pic.jpg".
                                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", URLEncoder.encode(file2.getName(), StandardCharsets.UTF_8.name()), imageBody);
                                // The call is asynchronous: AddCompetitionCallback gets the
                                // activity and handles the outcome after onClick has returned.
                                ApiClient.getInstance().getService().addCompetition(nameBody, gameBody, consoleBody, typeBody, startDateBody, endDateBody, capacityBody, costBody, award1Body, award2Body, award3Body, award4Body, descBody, rulesBody, matchesCountBody, matchTeamsCountBody, teamMaxMembersBody, isPublicBody, imagePart).enqueue(new AddCompetitionCallback(activity));
                                // Returning here keeps the update path below from running for a
                                // new competition.
                                return;
                            }
                            activity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                            // The update request carries an extra leading text part with "Patch",
                            // followed by the same fields sent on creation.
                            RequestBody methodBody = RequestBody.create(MediaType.parse("text/plain"), "Patch");
                            RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText());
                            RequestBody gameBody = RequestBody.create(MediaType.parse("text/plain"), activity.gameId);
                            RequestBody consoleBody = RequestBody.create(MediaType.parse("text/plain"), activity.consoleId);
                            RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), activity.typeId);
                            RequestBody startDateBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText());
                            RequestBody endDateBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText());
                            RequestBody capacityBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText());
                            RequestBody costBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText());
                            RequestBody award1Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText());
                            RequestBody award2Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText());
                            RequestBody award3Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText());
                            RequestBody award4Body = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText());
                            RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText());
                            RequestBody rulesBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText());
                            RequestBody matchesCountBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText());
                            RequestBody matchTeamsCountBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText());
                            RequestBody teamMaxMembersBody = RequestBody.create(MediaType.parse("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText());
                            RequestBody isPublicBody = RequestBody.create(MediaType.parse("text/plain"), ((Switch) activity.findCachedViewById(R.id.switchIsPublic)).isChecked() ? "1" : "0");
                            // Stays null when no new image has been picked, so updateCompetition
                            // then receives null in place of an image part.
                            MultipartBody.Part multipartPart = null;
                            if (activity.imageFile != null) {
                                MediaType multipartType = MediaType.parse("multipart/form-data");
                                File file3 = activity.imageFile;
                                Intrinsics.checkNotNull(file3);
                                RequestBody imageBody = RequestBody.create(multipartType, FilesKt.readBytes(file3));
                                File file4 = activity.imageFile;
                                Intrinsics.checkNotNull(file4);
                                multipartPart = MultipartBody.Part.createFormData("image", URLEncoder.encode(file4.getName(), StandardCharsets.UTF_8.name()), imageBody);
                            }
                            BosterApi bosterApi = ApiClient.getInstance().getService();
                            Integer num = activity.competitionId;
                            // Holds by the branch condition, since this path is reached only when
                            // competitionId was not null.
                            Intrinsics.checkNotNull(num);
                            // EditCompetitionCallback gets the activity and handles the reply to
                            // the update.
                            bosterApi.updateCompetition(num, methodBody, nameBody, gameBody, consoleBody, typeBody, startDateBody, endDateBody, capacityBody, costBody, award1Body, award2Body, award3Body, award4Body, descBody, rulesBody, matchesCountBody, matchTeamsCountBody, teamMaxMembersBody, isPublicBody, multipartPart).enqueue(new EditCompetitionCallback(activity));
                            return;
                        }
                        // Reached when the type is team20 and the team max members field is empty.
                        Toast.makeText(activity, R.string.error_competition_members_count, Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached when the type is team20 and the match teams count field is
                        // empty.
                        Toast.makeText(activity, R.string.error_competition_teams_count, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 1:
                    // Action 1 simply closes the news details screen.
                    NewsDetailsActivity newsDetailsActivity = (NewsDetailsActivity) this.target;
                    int newsDetailsInit = NewsDetailsActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(newsDetailsActivity, "this$0");
                    newsDetailsActivity.finish();
                    return;
                case 2:
                    // Action 2 opens the order filter dialog, preset with the filters the order
                    // list currently holds.
                    OrdersListActivity ordersListActivity = (OrdersListActivity) this.target;
                    int ordersListInit = OrdersListActivity.INIT_VALUE;
                    Intrinsics.checkNotNullParameter(ordersListActivity, "this$0");
                    int orderFilterInit = OrderFilterDialog.DEFAULT_ID;
                    String filterId = ordersListActivity.filterId;
                    String filterPhone = ordersListActivity.filterPhone;
                    String filterUsername = ordersListActivity.filterUsername;
                    String filterName = ordersListActivity.filterName;
                    String filterExtra = ordersListActivity.filterExtra;
                    // Each stored filter value goes into the dialog's arguments under its own key;
                    // note that filterExtra is passed under the "status" key.
                    OrderFilterDialog orderFilterDialog = new OrderFilterDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", filterId);
                    bundle.putString("phonenumber", filterPhone);
                    bundle.putString("username", filterUsername);
                    bundle.putString("name", filterName);
                    bundle.putString("status", filterExtra);
                    orderFilterDialog.setArguments(bundle);
                    // Shown with a null tag through the activity's support fragment manager.
                    orderFilterDialog.show(ordersListActivity.getSupportFragmentManager(), null);
                    return;
                case 3:
                    // Action 3 posts a comment on a live.
                    LiveDetailsActivity liveDetailsActivity = (LiveDetailsActivity) this.target;
                    int liveDetailsInit = LiveDetailsActivity.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(liveDetailsActivity, "this$0");
                    // The text is captured first, then the field and send button are disabled, so
                    // a second tap cannot resend it while the request is pending. Empty text is
                    // not checked here and is sent as is.
                    String comment = ((EditText) liveDetailsActivity.findCachedViewById(R.id.edtComment)).getText().toString();
                    ((EditText) liveDetailsActivity.findCachedViewById(R.id.edtComment)).setEnabled(false);
                    ((ImageView) liveDetailsActivity.findCachedViewById(R.id.btnSendComment)).setEnabled(false);
                    BosterApi apiService = ApiClient.getInstance().getService();
                    Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                    // addComment is reached through DefaultImpls, the bridge Kotlin generates for
                    // interface methods with bodies, using the activity's liveId and the captured
                    // text; AddCommentCallback gets the activity.
                    BosterApi.DefaultImpls.addComment(apiService, liveDetailsActivity.liveId, comment).enqueue(new AddCommentCallback(liveDetailsActivity));
                    return;
                case 4:
                    // Action 4 starts the cropping screen for a new profile image.
                    EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                    int editProfileInit = EditProfileActivity.defaultCode;
                    Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                    // Guidelines are shown and the aspect ratio is fixed; validate() checks the
                    // option values before they are parcelled into the intent.
                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.guidelines = CropImageView.Guidelines.ON;
                    cropOptions.fixAspectRatio = true;
                    cropOptions.validate();
                    // The intent is built by hand: the source (null here) and the options sit in
                    // one bundle, stored under the extra keys CropImageActivity reads.
                    Intent intent = new Intent();
                    intent.setClass(editProfileActivity, CropImageActivity.class);
                    Bundle cropBundle = new Bundle();
                    cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                    // The result returns to EditProfileActivity's onActivityResult under request
                    // code 156.
                    editProfileActivity.startActivityForResult(intent, 156);
                    return;
                case 5:
                    // Action 5 opens the clan list from the profile fragment.
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    int profileInit = ProfileFragment.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    // Uses the fragment's context, which is null while the fragment is not
                    // attached.
                    Intent intent2 = new Intent(profileFragment.getContext(), ClansListActivity.class);
                    // justMyClans is passed as the integer 1, not as a boolean.
                    intent2.putExtra("justMyClans", 1);
                    profileFragment.startActivity(intent2);
                    return;
                default:
                    // Any action other than 0 to 5 lands here and expects an AddLiveFragment
                    // target.
                    AddLiveFragment addLiveFragment = (AddLiveFragment) this.target;
                    int addLiveInit = AddLiveFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(addLiveFragment, "this$0");
                    Activity hostActivity = addLiveFragment.getActivity();
                    // getActivity() returns null when the fragment is not attached, and the click
                    // then does nothing.
                    if (hostActivity != null) {
                        hostActivity.finish();
                        return;
                    }
                    return;
            }
        } catch (UnsupportedEncodingException ex) {
            // sneakyThrow never returns; the throw keyword here only lets the compiler treat this
            // branch as ending.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows the checked exception from URLEncoder unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this unchecked cast lets the
        // original checked exception propagate with its own type and stack trace.
        throw (T) thrown;
    }
}
