/*
 * Dispatches a click to one of three screen actions, chosen by an integer code, using the screen
 * object and one serializable argument given at construction. Code 0 submits the airdrop form as a
 * multipart request. It creates a new airdrop or patches an existing one, and hands the reply to
 * AddAirDropCallback or AirDropEditCallback. Code 1 opens a followers list, and every other code
 * shares another user's profile. The target and argument must have the types each branch casts
 * them to, or the click throws ClassCastException.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.Serializable;
import java.net.URLEncoder;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.dialogs.OthersProfileModal;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or anything else.
     */
    public final int action;
    /**
     * The object the branch acts on, cast to AddAirDropActivity, UserDetailsActivity or
     * OthersProfileModal depending on action.
     */
    public final Object target;
    /**
     * Branch-specific data: an airdrop id String (null means create), a Ref.IntRef user id, or an
     * Integer profile id.
     */
    public final Serializable argument;

    /**
     * The argument order differs from ViewClickListener, whose constructor takes the action first.
     */
    public ActionClickListener(Object target, Serializable argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        try {
        switch (action) {
            // With a null id, this builds text/plain parts for the title, capacity, publish-date
            // text, description and media type (empty when none), then calls createAirdrop. With
            // an id, it sends a "patch" method part with title, capacity and description, leaves
            // out date and type, and calls updateAirdrop. In both paths the image and thumbnail
            // are read whole into memory only when selected. They are sent as "file" and
            // "thumbnail" parts with UTF-8 URL-encoded names, so "my pic.png" becomes
            // "my+pic.png". The loading dialog is stored on the activity so the callback can
            // dismiss it.
            case 0:AddAirDropActivity addAirDropActivity=(AddAirDropActivity)target;String airDropId=(String)argument;int noValue=AddAirDropActivity.NO_VALUE;Intrinsics.checkNotNullParameter(addAirDropActivity,"this$0");MultipartBody.Part multipartPart=null;if ((airDropId==null)){addAirDropActivity.progressHelper=LoadingDialog.Factory.show((CoordinatorLayout)addAirDropActivity.findCachedViewById(R.id.rootView),false);final String title=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtTitle)).getText();String count=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtCapacity)).getText();String datetime=((TextView)addAirDropActivity.findCachedViewById(R.id.tvPublishDate)).getText().toString();final String desc=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtDesc)).getText();final RequestBody filetitle=RequestBody.create(MediaType.parse("text/plain"),title);final RequestBody countBody=RequestBody.create(MediaType.parse("text/plain"),count);final RequestBody datebody=RequestBody.create(MediaType.parse("text/plain"),datetime);final RequestBody description=RequestBody.create(MediaType.parse("text/plain"),desc);final RequestBody typeBody=RequestBody.create(MediaType.parse("text/plain"),((addAirDropActivity.mediaType==null)?"":addAirDropActivity.mediaType));MultipartBody.Part filepart=null;if ((addAirDropActivity.selectedImageFile!=null)){final RequestBody filebody=RequestBody.create(MediaType.parse("multipart/form-data"),FilesKt.readBytes(addAirDropActivity.selectedImageFile));filepart=MultipartBody.Part.createFormData("file",URLEncoder.encode(addAirDropActivity.selectedImageFile.getName(),"utf-8"),filebody);}MultipartBody.Part thumbpart=null;if ((addAirDropActivity.selectedThumbFile!=null)){final RequestBody thumbBody=RequestBody.create(MediaType.parse("multipart/form-data"),FilesKt.readBytes(addAirDropActivity.selectedThumbFile));thumbpart=MultipartBody.Part.createFormData("thumbnail",URLEncoder.encode(addAirDropActivity.selectedThumbFile.getName(),"utf-8"),thumbBody);}ApiClient.getInstance().getService().createAirdrop(filetitle,typeBody,datebody,countBody,description,thumbpart,filepart).enqueue(new AddAirDropCallback(addAirDropActivity));return;}addAirDropActivity.progressHelper=LoadingDialog.Factory.show((CoordinatorLayout)addAirDropActivity.findCachedViewById(R.id.rootView),false);final String title=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtTitle)).getText();String count=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtCapacity)).getText();final String desc=((CustomEditText)addAirDropActivity.findCachedViewById(R.id.cedtDesc)).getText();final RequestBody method=RequestBody.create(MediaType.parse("text/plain"),"patch");final RequestBody filetitle=RequestBody.create(MediaType.parse("text/plain"),title);final RequestBody countBody=RequestBody.create(MediaType.parse("text/plain"),count);final RequestBody description=RequestBody.create(MediaType.parse("text/plain"),desc);MultipartBody.Part filepart=null;if ((addAirDropActivity.selectedImageFile!=null)){final RequestBody filebody=RequestBody.create(MediaType.parse("multipart/form-data"),FilesKt.readBytes(addAirDropActivity.selectedImageFile));filepart=MultipartBody.Part.createFormData("file",URLEncoder.encode(addAirDropActivity.selectedImageFile.getName(),"utf-8"),filebody);}if ((addAirDropActivity.selectedThumbFile!=null)){final RequestBody thumbBody=RequestBody.create(MediaType.parse("multipart/form-data"),FilesKt.readBytes(addAirDropActivity.selectedThumbFile));multipartPart=MultipartBody.Part.createFormData("thumbnail",URLEncoder.encode(addAirDropActivity.selectedThumbFile.getName(),"utf-8"),thumbBody);}ApiClient.getInstance().getService().updateAirdrop(method,airDropId,filetitle,countBody,description,multipartPart,filepart).enqueue(new AirDropEditCallback(addAirDropActivity));return;
            // The id is read from the IntRef's element at click time, so a change made after the
            // listener was built is used; the "followers" extra is 0.
            case 1:UserDetailsActivity userDetailsActivity=(UserDetailsActivity)target;Ref.IntRef userId=(Ref.IntRef)argument;int i=UserDetailsActivity.DEFAULT_VALUE;Intrinsics.checkNotNullParameter(userDetailsActivity,"this$0");Intrinsics.checkNotNullParameter(userId,"$userId");Intent intent=new Intent(userDetailsActivity,FollowersListActivity.class);intent.putExtra("followers",0);intent.putExtra(
                    "userId",userId.element);userDetailsActivity.startActivity(intent);return;
            // The share text is the share_others_profile_text resource formatted with the target
            // id as a string. It is sent as plain text through a system chooser titled with
            // share_profile. A null argument throws NullPointerException on toString.
            default:OthersProfileModal profileModal=(OthersProfileModal)target;Integer targetId=(Integer)argument;int defaultValue=OthersProfileModal.DEFAULT_VALUE;Intrinsics.checkNotNullParameter(profileModal,"this$0");Intent shareIntent=new Intent("android.intent.action.SEND");String shareMessage=profileModal.getString(R.string.share_others_profile_text,targetId.toString());Intrinsics.checkNotNullExpressionValue(shareMessage,"getString(R.string.share\u2026_text, userId.toString())");shareIntent.setType("text/plain");shareIntent.putExtra("android.intent.extra.TEXT",shareMessage);profileModal.startActivity(Intent.createChooser(shareIntent,profileModal.getString(R.string.share_profile)));return;
        }
        } catch (Throwable throwable) {
            // Errors from reading the selected files or encoding their names leave onClick
            // unchecked through sneakyThrow. The throw keyword only ends the method, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from URLEncoder) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable given is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
