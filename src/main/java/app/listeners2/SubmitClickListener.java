/*
 * Handles a click by running one of seven actions chosen by the integer given at construction. The
 * target is stored as a plain Object, so a TextView can serve as target as well as activities,
 * dialogs and sheets. Most cases close a screen or dialog, show a language picker, toggle a
 * description's visibility, or swap the team list sheet for the add-team sheet. Action 1 validates
 * the add-shop form, then either creates a shop or updates the one whose id is set, sending every
 * field as a multipart part. Every case runs inside one try block, whose catch rethrows whatever
 * was thrown, checked exceptions included, through sneakyThrow.
 */
package app.listeners2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.model.LatLng;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.views.activities.game.GroupMatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.net.URLEncoder;

import app.callbacks3.AddShopResultCallback;
import app.callbacks3.AddShopSuccessCallback;
import app.dialogs.AddTeamListFragment;
import app.dialogs.LanguagePickerSheet;
import app.dialogs.TeamListModal;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import dialogs.FilterDialog;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import kotlin.io.FilesKt;

public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select the explicit cases; any other value runs the team list case, so the
     * target must then be a TeamListModal.
     */
    public final int action;
    public final Object target;

    public SubmitClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (action) {
                case 0:
                    // The target is cast to GroupMatchDetailsActivity before being held as a plain
                    // Activity, so a wrong target fails on this line.
                    Activity activity = (GroupMatchDetailsActivity) target;
                    int defaultMatchId = GroupMatchDetailsActivity.defaultMatchId;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                case 1:
                    AddShopActivity addShopActivity = (AddShopActivity) target;
                    int initialValue = AddShopActivity.UNSET;
                    Intrinsics.checkNotNullParameter(addShopActivity, "this$0");
                    // The checks run in a fixed order and only the first failure is reported:
                    // name, description, address, phone, at least one category, location, then
                    // icon and banner. valid becomes true only in the last else-if that passes.
                    boolean valid = false;
                    int errorRes = 0;
                    // Only an exactly empty text fails; a field holding only spaces passes this
                    // check.
                    if (Intrinsics.areEqual(((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtName)).getText(), "")) {
                        errorRes = R.string.error_shop_name;
                    } else if (Intrinsics.areEqual(((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtDesc)).getText(), "")) {
                        errorRes = R.string.error_shop_desc;
                    } else if (Intrinsics.areEqual(((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtAddress)).getText(), "")) {
                        errorRes = R.string.error_shop_address;
                    } else if (Intrinsics.areEqual(((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtPhone)).getText(), "")) {
                        errorRes = R.string.error_shop_phone;
                    } else if (addShopActivity.categories.size() == 0) {
                        errorRes = R.string.error_shop_category;
                    } else if (addShopActivity.location == null) {
                        errorRes = R.string.error_shop_location;
                    } else if (addShopActivity.iconFile == null && addShopActivity.shopId == null) {
                        errorRes = R.string.error_shop_icon;
                    } else if (addShopActivity.bannerFile != null || addShopActivity.shopId != null) {
                        valid = true;
                    } else {
                        errorRes = R.string.error_shop_banner;
                    }
                    if (!valid) {
                        Toast.makeText(addShopActivity, errorRes, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null shopId means a new shop. Validation ensured both files exist on this
                    // path, so the checkNotNull calls below do not fail.
                    if (addShopActivity.shopId == null) {
                        addShopActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) addShopActivity.findCachedViewById(R.id.rootView), false);
                        String name = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtName)).getText();
                        String description = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtDesc)).getText();
                        String address = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtAddress)).getText();
                        String phone = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtPhone)).getText();
                        File iconFile = addShopActivity.iconFile;
                        Intrinsics.checkNotNull(iconFile);
                        // The whole file is read into memory; an IOException from readBytes
                        // escapes through the catch and sneakyThrow.
                        RequestBody iconBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(iconFile));
                        // The file name is URL-encoded with UTF-8 before it is used as the part's
                        // filename; for example, "my icon.png" becomes "my+icon.png".
                        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", URLEncoder.encode(iconFile.getName(), "utf-8"), iconBody);
                        File bannerFile = addShopActivity.bannerFile;
                        Intrinsics.checkNotNull(bannerFile);
                        RequestBody bannerBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(bannerFile));
                        MultipartBody.Part bannerPart = MultipartBody.Part.createFormData("banner", URLEncoder.encode(bannerFile.getName(), "utf-8"), bannerBody);
                        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
                        RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), description);
                        RequestBody addressBody = RequestBody.create(MediaType.parse("text/plain"), address);
                        LatLng location = addShopActivity.location;
                        // Validation ensured location is non-null, so this sends the decimal text
                        // of the coordinate, such as "35.6892", and never "null".
                        RequestBody latitudeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location != null ? Double.valueOf(location.latitude) : null));
                        LatLng location2 = addShopActivity.location;
                        RequestBody longitudeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location2 != null ? Double.valueOf(location2.longitude) : null));
                        RequestBody phoneBody = RequestBody.create(MediaType.parse("text/plain"), phone);
                        // Category ids are sent as one JSON array text; for example, ids 3 and 7
                        // give "[3,7]". A category with a null id adds a JSON null, as in
                        // "[3,null]".
                        JsonArray categoryIds = new JsonArray();
                        for (Category category : addShopActivity.categories) {
                            Integer id = category.getId();
                            categoryIds.add(id == null ? JsonNull.INSTANCE : new JsonPrimitive(id));
                        }
                        RequestBody categoriesBody = RequestBody.create(MediaType.parse("text/plain"), categoryIds.toString());
                        BosterApi api = ApiClient.getInstance().getService();
                        // The create path returns here, so the update code below runs only when
                        // shopId is set.
                        api.addShop(nameBody, descBody, addressBody, latitudeBody, longitudeBody, phoneBody, categoriesBody, imagePart, bannerPart).enqueue(new AddShopSuccessCallback(addShopActivity));
                        return;
                    }
                    // On the update path, name, description, address and phone are always sent
                    // again, but an image is sent only when a new file was picked.
                    addShopActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) addShopActivity.findCachedViewById(R.id.rootView), false);
                    String name = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtName)).getText();
                    String description = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtDesc)).getText();
                    String address = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtAddress)).getText();
                    String phone = ((CustomEditText) addShopActivity.findCachedViewById(R.id.cedtPhone)).getText();
                    MultipartBody.Part imagePart;
                    // When no new icon was picked, a null part is passed to updateShop; the banner
                    // below follows the same rule.
                    if (addShopActivity.iconFile != null) {
                        File iconFile = addShopActivity.iconFile;
                        Intrinsics.checkNotNull(iconFile);
                        RequestBody iconBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(iconFile));
                        imagePart = MultipartBody.Part.createFormData("image", URLEncoder.encode(iconFile.getName(), "utf-8"), iconBody);
                    } else {
                        imagePart = null;
                    }
                    MultipartBody.Part bannerPart;
                    if (addShopActivity.bannerFile != null) {
                        File bannerFile = addShopActivity.bannerFile;
                        Intrinsics.checkNotNull(bannerFile);
                        RequestBody bannerBody = RequestBody.create(MediaType.parse("multipart/form-data"), FilesKt.readBytes(bannerFile));
                        bannerPart = MultipartBody.Part.createFormData("banner", URLEncoder.encode(bannerFile.getName(), "utf-8"), bannerBody);
                    } else {
                        bannerPart = null;
                    }
                    // The update request carries the text "Patch" as a form field in addition to
                    // the usual shop fields.
                    RequestBody methodBody = RequestBody.create(MediaType.parse("text/plain"), "Patch");
                    RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
                    RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), description);
                    RequestBody addressBody = RequestBody.create(MediaType.parse("text/plain"), address);
                    LatLng location = addShopActivity.location;
                    RequestBody latitudeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location != null ? Double.valueOf(location.latitude) : null));
                    LatLng location2 = addShopActivity.location;
                    RequestBody longitudeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(location2 != null ? Double.valueOf(location2.longitude) : null));
                    RequestBody phoneBody = RequestBody.create(MediaType.parse("text/plain"), phone);
                    JsonArray categoryIds = new JsonArray();
                    for (Category category : addShopActivity.categories) {
                        Integer id = category.getId();
                        categoryIds.add(id == null ? JsonNull.INSTANCE : new JsonPrimitive(id));
                    }
                    RequestBody categoriesBody = RequestBody.create(MediaType.parse("text/plain"), categoryIds.toString());
                    BosterApi bosterApi = ApiClient.getInstance().getService();
                    // shopId is non-null here because the create branch returned earlier; this
                    // check holds that rule.
                    Intrinsics.checkNotNull(addShopActivity.shopId);
                    // Updates report to AddShopResultCallback, while creation reports to
                    // AddShopSuccessCallback.
                    bosterApi.updateShop(addShopActivity.shopId, methodBody, nameBody, descBody, addressBody, latitudeBody, longitudeBody, phoneBody, categoriesBody, imagePart, bannerPart).enqueue(new AddShopResultCallback(addShopActivity));
                    return;
                case 2:
                    Activity activity2 = (AddVideoFromPhoneActivity) target;
                    int initialZero = AddVideoFromPhoneActivity.INITIAL_ZERO;
                    Intrinsics.checkNotNullParameter(activity2, "this$0");
                    activity2.finish();
                    return;
                case 3:
                    ProfileActivity profileActivity = (ProfileActivity) target;
                    int profileDefault = ProfileActivity.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                    new LanguagePickerSheet().show(profileActivity.getSupportFragmentManager(), null);
                    return;
                case 4:
                    // Here the target is the description TextView itself rather than a screen.
                    View view = (TextView) target;
                    Intrinsics.checkNotNullParameter(view, "$tvDesc");
                    int visibility = 0;
                    // 0 is View.VISIBLE and 8 is View.GONE, so a visible description is hidden and
                    // any other state, including INVISIBLE, becomes visible.
                    if (view.getVisibility() == 0) {
                        visibility = 8;
                    }
                    view.setVisibility(visibility);
                    return;
                case 5:
                    FilterDialog filterDialog = (FilterDialog) target;
                    int filterDefault = FilterDialog.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(filterDialog, "this$0");
                    filterDialog.dismiss();
                    return;
                default:
                    TeamListModal teamListModal = (TeamListModal) target;
                    int teamListDefault = TeamListModal.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(teamListModal, "this$0");
                    // This sheet is closed before the add-team sheet opens. That sheet gets
                    // the modal's teamId and competitionId as arguments.
                    teamListModal.dismiss();
                    AddTeamListFragment addTeamListFragment = new AddTeamListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("teamId", teamListModal.teamId);
                    bundle.putInt("competitionId", teamListModal.competitionId);
                    addTeamListFragment.setArguments(bundle);
                    // The add-team sheet is shown with no tag through the fragment manager that
                    // held the team list modal.
                    addTeamListFragment.show(teamListModal.getParentFragmentManager(), null);
            }
        } catch (Throwable throwable) {
            // Any throwable, runtime or checked, is rethrown unchanged; the throw keyword only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (from URLEncoder.encode) unchanged from a method that cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown without
        // wrapping.
        throw (T) thrown;
    }
}
