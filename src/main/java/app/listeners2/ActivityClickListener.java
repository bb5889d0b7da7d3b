package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.l_2;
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
import le.b0_2;
import le.d0_2;
import le.u_2;
import le.v_2;
import nd.d_2;

/**
 * Click handler shared by several screens; {@code action} selects the handler and
 * {@code target} is the screen or fragment it acts on.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 5 each expect their own target type, and any
     * other value treats the target as an AddLiveFragment.
     */
    public final int action;
    /**
     * Must be of the type the chosen action casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public ActivityClickListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    /**
     * Every branch casts target and ends with return. The catch only covers the URL encoding of
     * the image file name in action 0.
     */
    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0:
                    AddCompetitionActivity activity = (AddCompetitionActivity) this.target;
                    int addCompetitionInit = AddCompetitionActivity.INIT_VALUE;
                    d_2.e(activity, "this$0");
                    // The checks run in this order and only the first failure is shown as a toast,
                    // so nothing is sent until every check passes. An image is required only when
                    // creating; an existing competition may be saved without picking a new one.
                    if (activity.imageFile == null && activity.competitionId == null) {
                        Toast.makeText(activity, R.string.error_competition_image, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_name, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(activity.gameId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_game, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(activity.consoleId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_console, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(activity.typeId, "0")) {
                        Toast.makeText(activity, R.string.error_competition_type, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_start_date, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_end_date, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_cost, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_capacity, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award1, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award2, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award3, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_award4, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_desc, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_rules, Toast.LENGTH_SHORT).show();
                    } else if (d_2.a(activity.typeId, "team20") && d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText(), "")) {
                        Toast.makeText(activity, R.string.error_competition_matches_count, Toast.LENGTH_SHORT).show();
                    } else if (!d_2.a(activity.typeId, "team20") || !d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText(), "")) {
                        // Same pattern for team max members. Failing it shows the members count
                        // error after this block.
                        if (!d_2.a(activity.typeId, "team20") || !d_2.a(((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText(), "")) {
                            // Without a competition id a new competition is created, otherwise the existing one is patched
                            if (activity.competitionId == null) {
                                // The dialog is stored on the activity rather than kept locally,
                                // and the request callback is given that same activity.
                                activity.loadingDialog = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                                // Every field goes as its own text/plain part. The argument order
                                // of createCompetition must match these names.
                                b0_2 nameBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText());
                                b0_2 gameBody = d0_2.c(u_2.b("text/plain"), activity.gameId);
                                b0_2 consoleBody = d0_2.c(u_2.b("text/plain"), activity.consoleId);
                                b0_2 typeBody = d0_2.c(u_2.b("text/plain"), activity.typeId);
                                b0_2 startDateBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText());
                                b0_2 endDateBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText());
                                b0_2 capacityBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText());
                                b0_2 costBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText());
                                b0_2 award1Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText());
                                b0_2 award2Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText());
                                b0_2 award3Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText());
                                b0_2 award4Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText());
                                b0_2 descBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText());
                                b0_2 rulesBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText());
                                b0_2 matchesCountBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText());
                                b0_2 matchTeamsCountBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText());
                                b0_2 teamMaxMembersBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText());
                                // The switch state is sent as "1" or "0", not as true or false.
                                b0_2 isPublicBody = d0_2.c(u_2.b("text/plain"), ((Switch) activity.findCachedViewById(R.id.switchIsPublic)).isChecked() ? "1" : "0");
                                u_2 multipartType = u_2.b("multipart/form-data");
                                // The image cannot be null here, because the first check rejects a
                                // missing image when competitionId is null.
                                File file = activity.imageFile;
                                d_2.c(file);
                                b0_2 imageBody = d0_2.d(multipartType, l_2.f(file));
                                File file2 = activity.imageFile;
                                d_2.c(file2);
                                // The part is named "image". Its file name is URL-encoded as UTF-8
                                // so that non-ASCII names can be placed in the part header.
                                v_2.b_2 imagePart = v_2.b_2.b("image", URLEncoder.encode(file2.getName(), StandardCharsets.UTF_8.name()), imageBody);
                                ((BosterApi) ApiClient.getInstance().getApi()).createCompetition(nameBody, gameBody, consoleBody, typeBody, startDateBody, endDateBody, capacityBody, costBody, award1Body, award2Body, award3Body, award4Body, descBody, rulesBody, matchesCountBody, matchTeamsCountBody, teamMaxMembersBody, isPublicBody, imagePart).i(new AddCompetitionCallback(activity));
                                return;
                            }
                            activity.loadingDialog = LoadingDialog.Factory.show((CoordinatorLayout) activity.findCachedViewById(R.id.rootView), false);
                            // The update sends an extra "Patch" text field alongside the same
                            // fields used for creation.
                            b0_2 methodBody = d0_2.c(u_2.b("text/plain"), "Patch");
                            b0_2 nameBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).getText());
                            b0_2 gameBody = d0_2.c(u_2.b("text/plain"), activity.gameId);
                            b0_2 consoleBody = d0_2.c(u_2.b("text/plain"), activity.consoleId);
                            b0_2 typeBody = d0_2.c(u_2.b("text/plain"), activity.typeId);
                            b0_2 startDateBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).getText());
                            b0_2 endDateBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).getText());
                            b0_2 capacityBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).getText());
                            b0_2 costBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).getText());
                            b0_2 award1Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).getText());
                            b0_2 award2Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).getText());
                            b0_2 award3Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).getText());
                            b0_2 award4Body = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).getText());
                            b0_2 descBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).getText());
                            b0_2 rulesBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).getText());
                            b0_2 matchesCountBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount)).getText());
                            b0_2 matchTeamsCountBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount)).getText());
                            b0_2 teamMaxMembersBody = d0_2.c(u_2.b("text/plain"), ((CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers)).getText());
                            b0_2 isPublicBody = d0_2.c(u_2.b("text/plain"), ((Switch) activity.findCachedViewById(R.id.switchIsPublic)).isChecked() ? "1" : "0");
                            // This stays null when no new image was picked, and null is then
                            // passed in place of the image part.
                            v_2.b_2 multipartPart = null;
                            if (activity.imageFile != null) {
                                u_2 multipartType = u_2.b("multipart/form-data");
                                File file3 = activity.imageFile;
                                d_2.c(file3);
                                b0_2 imageBody = d0_2.d(multipartType, l_2.f(file3));
                                File file4 = activity.imageFile;
                                d_2.c(file4);
                                multipartPart = v_2.b_2.b("image", URLEncoder.encode(file4.getName(), StandardCharsets.UTF_8.name()), imageBody);
                            }
                            BosterApi bosterApi = (BosterApi) ApiClient.getInstance().getApi();
                            Integer num = activity.competitionId;
                            // competitionId is non-null here, since this path is reached only
                            // after the null test above.
                            d_2.c(num);
                            bosterApi.updateCompetition(num, methodBody, nameBody, gameBody, consoleBody, typeBody, startDateBody, endDateBody, capacityBody, costBody, award1Body, award2Body, award3Body, award4Body, descBody, rulesBody, matchesCountBody, matchTeamsCountBody, teamMaxMembersBody, isPublicBody, multipartPart).i(new EditCompetitionCallback(activity));
                            return;
                        }
                        Toast.makeText(activity, R.string.error_competition_members_count, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.error_competition_teams_count, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case 1:
                    NewsDetailsActivity newsDetailsActivity = (NewsDetailsActivity) this.target;
                    int newsDetailsInit = NewsDetailsActivity.INIT_VALUE;
                    d_2.e(newsDetailsActivity, "this$0");
                    newsDetailsActivity.finish();
                    return;
                case 2:
                    OrdersListActivity ordersListActivity = (OrdersListActivity) this.target;
                    int ordersListInit = OrdersListActivity.INIT_VALUE;
                    d_2.e(ordersListActivity, "this$0");
                    int orderFilterInit = OrderFilterDialog.DEFAULT_ID;
                    String filterId = ordersListActivity.filterId;
                    String filterPhone = ordersListActivity.filterPhone;
                    String filterUsername = ordersListActivity.filterUsername;
                    String filterName = ordersListActivity.filterName;
                    String filterExtra = ordersListActivity.filterExtra;
                    OrderFilterDialog orderFilterDialog = new OrderFilterDialog();
                    // The current filters go to the dialog as arguments. Note that filterExtra
                    // travels under the "status" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", filterId);
                    bundle.putString("phonenumber", filterPhone);
                    bundle.putString("username", filterUsername);
                    bundle.putString("name", filterName);
                    bundle.putString("status", filterExtra);
                    orderFilterDialog.h0(bundle);
                    orderFilterDialog.r0(ordersListActivity.T(), null);
                    return;
                case 3:
                    LiveDetailsActivity liveDetailsActivity = (LiveDetailsActivity) this.target;
                    int liveDetailsInit = LiveDetailsActivity.INIT_VALUE;
                    d_2.e(liveDetailsActivity, "this$0");
                    // The text is read before the controls are disabled. Disabling both the field
                    // and the send button stops further taps from sending again until they are
                    // enabled elsewhere.
                    String comment = ((EditText) liveDetailsActivity.findCachedViewById(R.id.edtComment)).getText().toString();
                    ((EditText) liveDetailsActivity.findCachedViewById(R.id.edtComment)).setEnabled(false);
                    ((ImageView) liveDetailsActivity.findCachedViewById(R.id.btnSendComment)).setEnabled(false);
                    BosterApi apiService = (BosterApi) ApiClient.getInstance().getApi();
                    d_2.d(apiService, "apiService");
                    BosterApi.DefaultImpls.addComment(apiService, liveDetailsActivity.liveId, comment).i(new AddCommentCallback(liveDetailsActivity));
                    return;
                case 4:
                    EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                    int editProfileInit = EditProfileActivity.INIT_VALUE;
                    d_2.e(editProfileActivity, "this$0");
                    com.theartofdev.edmodo.cropper.e_2 cropOptions = new com.theartofdev.edmodo.cropper.e_2();
                    cropOptions.g = CropImageView.d_2.ON;
                    cropOptions.o = true;
                    cropOptions.a();
                    Intent intent = new Intent();
                    intent.setClass(editProfileActivity, CropImageActivity.class);
                    // The image source is null, and the crop options travel inside a bundle under
                    // the extra the crop activity reads.
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", com.stfalcon.chatkit.messages.c_2.b("CROP_IMAGE_EXTRA_SOURCE", null, "CROP_IMAGE_EXTRA_OPTIONS", cropOptions));
                    // Request code 156 identifies the crop result when it comes back, so the
                    // activity's result handler must check the same number.
                    editProfileActivity.startActivityForResult(intent, 156);
                    return;
                case 5:
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    int profileInit = ProfileFragment.ZERO_VALUE;
                    d_2.e(profileFragment, "this$0");
                    Intent intent2 = new Intent(profileFragment.i(), ClansListActivity.class);
                    // This is stored as the int 1, so the receiving screen must read it as an int
                    // extra.
                    intent2.putExtra("justMyClans", 1);
                    profileFragment.k0(intent2);
                    return;
                default:
                    AddLiveFragment addLiveFragment = (AddLiveFragment) this.target;
                    int addLiveInit = AddLiveFragment.DEFAULT_POSITION;
                    d_2.e(addLiveFragment, "this$0");
                    // The fragment may be detached. With no host activity, the click does nothing.
                    Activity hostActivity = addLiveFragment.g();
                    if (hostActivity != null) {
                        hostActivity.finish();
                        return;
                    }
                    return;
            }
        } catch (UnsupportedEncodingException ex) {
            // StandardCharsets.UTF_8 is always supported, so URLEncoder is not expected to throw
            // here. If it does, the exception is rethrown without being wrapped.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows the checked exception from URLEncoder unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
