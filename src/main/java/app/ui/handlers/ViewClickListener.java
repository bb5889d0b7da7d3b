/*
 * Dispatches clicks for several unrelated screens by an integer code, casting the stored target to
 * the screen that code expects. Code 0 starts the airdrop date-then-time pick, 1 and 3 close their
 * activity, and 2 opens a category chooser. Code 4 validates and submits the profile edit form, 5
 * opens a chat with the shown user, and any other code opens the current user's competitions list.
 * A target whose type does not match the code throws ClassCastException on click.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.util.Calendar;

import app.ui2.ProfileFragment;
import app.dialogs.CategoryModalFragment;
import app.callbacks.ChannelValidator;
import app.listeners4.EditProfileCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch; values outside 0 to 5 fall through to the competitions list.
     */
    public final int action;
    public final Object target;

    public ViewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // No branch throws checked exceptions, so unlike ActionClickListener there is no catch.
        switch (action) {
            case 1:
                // Closes the screen without setting a result; code 3 does the same for the live
                // details screen.
                AddCompetitionActivity addCompetitionActivity=(AddCompetitionActivity)target;int competitionCode=AddCompetitionActivity.defaultCode;Intrinsics.checkNotNullParameter(addCompetitionActivity,"this$0");addCompetitionActivity.finish();return;
            case 0:
                // The date picker opens on today's date; picking one hands off to
                // AirDropDateListener, which then shows the time picker.
                AddAirDropActivity addAirDropActivity=(AddAirDropActivity)target;int noValue=AddAirDropActivity.NO_VALUE;Intrinsics.checkNotNullParameter(addAirDropActivity,"this$0");final Calendar myCalendar=Calendar.getInstance();Intrinsics.checkNotNullExpressionValue(myCalendar,"getInstance()");final DatePickerDialog.OnDateSetListener dialog=new AirDropDateListener(addAirDropActivity);new DatePickerDialog(addAirDropActivity,dialog,myCalendar.get(1),myCalendar.get(2),myCalendar.get(5)).show();return;
            case 2:
                // The category modal is created with a null first argument and 3, and shown with
                // no fragment tag.
                AddVideoFromPhoneActivity addVideoActivity=(AddVideoFromPhoneActivity)target;int videoCode=AddVideoFromPhoneActivity.defaultCode;Intrinsics.checkNotNullParameter(addVideoActivity,"this$0");int categoryValue=CategoryModalFragment.DEFAULT_VALUE;CategoryModalFragment.Factory.newInstanceWithDefault(null,3).show(addVideoActivity.getSupportFragmentManager(),null);return;
            case 3:
                LiveDetailsActivity liveDetailsActivity=(LiveDetailsActivity)target;int liveValue = LiveDetailsActivity.DEFAULT_INT;Intrinsics.checkNotNullParameter(liveDetailsActivity,"this$0");liveDetailsActivity.finish();return;
            case 4:
                // Rules run in order and stop at the first failure, each with its own toast. They
                // check for an empty name or username, then an empty bio, then a non-empty channel
                // lacking "youtube.com". That check is case-sensitive, so "m.youtube.com/c/x"
                // passes and "youtu.be/x" fails, and an empty channel is accepted. Valid input is
                // trimmed and sent as text parts with a "Patch" method part. "image" and "banner"
                // file parts are added only for files the activity holds, built from the File
                // rather than a byte array. EditProfileCallback receives the reply, and the
                // loading dialog is kept in progressHelper.
                EditProfileActivity editProfileActivity=(EditProfileActivity)target;int profileCode=EditProfileActivity.defaultCode;Intrinsics.checkNotNullParameter(editProfileActivity,"this$0");String emptyText="";Toast toast=null;boolean valid=true;if (ChannelValidator.isTextEqual(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtName)),emptyText)||ChannelValidator.isTextEqual(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtUsername)),emptyText)){toast=Toast.makeText(editProfileActivity,R.string.error_name,Toast.LENGTH_SHORT);toast.show();valid=false;}else if (!ChannelValidator.isTextEqual(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtBio)),emptyText)){if (!ChannelValidator.isTextEqual(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtChannel)),emptyText)){if (!StringsKt.contains(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtChannel)).getText(),"youtube.com",false)){toast=Toast.makeText(editProfileActivity,R.string.error_youtube_channel,Toast.LENGTH_SHORT);toast.show();valid=false;}}}else{toast=Toast.makeText(editProfileActivity,R.string.error_bio,Toast.LENGTH_SHORT);toast.show();valid=false;}if (valid){String username=StringsKt.trim(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtUsername)).getText()).toString();String name=StringsKt.trim(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtName)).getText()).toString();String bio=StringsKt.trim(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtBio)).getText()).toString();String channel=StringsKt.trim(((CustomEditText)editProfileActivity.findCachedViewById(R.id.cedtChannel)).getText()).toString();File tempImageFile=editProfileActivity.tempImageFile;File tempBannerFile=editProfileActivity.bannerFile;editProfileActivity.progressHelper=LoadingDialog.Factory.show((CoordinatorLayout)editProfileActivity.findCachedViewById(R.id.rootView),false);BosterApi api=ApiClient.getInstance().getService();MultipartBody.Part part = null;if (tempImageFile!=null){final RequestBody imageBody=RequestBody.create(MediaType.parse("multipart/form-data"),tempImageFile);part=MultipartBody.Part.createFormData("image",tempImageFile.getName(),imageBody);}MultipartBody.Part bannerPart=null;if (tempBannerFile!=null){final RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"),tempBannerFile);bannerPart=MultipartBody.Part.createFormData("banner",tempBannerFile.getName(),requestBody);}RequestBody usernameBody=RequestBody.create(MediaType.parse("text/plain"),username);RequestBody nameBody=RequestBody.create(MediaType.parse("text/plain"),name);RequestBody bioBody=RequestBody.create(MediaType.parse("text/plain"),bio);RequestBody channelBody=RequestBody.create(MediaType.parse("text/plain"),channel);api.updateUserInfo(RequestBody.create(MediaType.parse("text/plain"),"Patch"),usernameBody,nameBody,bioBody,channelBody,part,bannerPart).enqueue(new EditProfileCallback(editProfileActivity));}return;
            case 5:
                // When user is null the click does nothing. Otherwise the chat gets the id as a
                // string, the name, the avatar and targetType "user".
                UserDetailsActivity userDetailsActivity=(UserDetailsActivity)target;int userValue=UserDetailsActivity.DEFAULT_VALUE;Intrinsics.checkNotNullParameter(userDetailsActivity,"this$0");if (userDetailsActivity.user!=null){Intent intent=new Intent(userDetailsActivity,ChatActivity.class);intent.putExtra("id",String.valueOf(userDetailsActivity.user.getId()));intent.putExtra("name",userDetailsActivity.user.getName());intent.putExtra("avatar",userDetailsActivity.user.getImage());intent.putExtra("targetType","user");userDetailsActivity.startActivity(intent);return;}return;
            default:
                // myCompetitions is passed as the string "1", not an int, so it has to be read
                // with a string getter.
                ProfileFragment profileFragment=(ProfileFragment)target;int fragmentValue=ProfileFragment.ZERO_VALUE;Intrinsics.checkNotNullParameter(profileFragment,"this$0");Intent competitionsIntent=new Intent(profileFragment.getActivity(),CompetitionsListActivity.class);competitionsIntent.putExtra("myCompetitions","1");profileFragment.startActivity(competitionsIntent);return;
        }
    }
}
