/*
 * Routes clicks from several screens through one listener: kind picks a switch branch and owner is
 * cast to that branch's screen type. Two branches start the image cropper with a bundle of crop
 * options and a null source, for the airdrop and video screens. Others open the withdrawal or
 * orders screens, cancel matchmaking through the API while a loading dialog shows, pop up a report
 * or message menu on the order screen, close the password screen, or ask before deleting a chat
 * message.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.os.Bundle;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui2.ChatFragment;
import app.listeners2.ListActionClickListener;
import app.listeners2.MatchMakingCallback;
import app.callbacks3.OrderMenuListener;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.shop.ShopMainFragment;
import app.widgets.LoadingDialog;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrdersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ChangePassActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own branch; any other value reaches the shop fragment branch.
     */
    public final int kind;
    public final Object owner;

    // Each kind binds this listener to the action of a different screen.
    @Override
    public final void onClick(View view) {
        int noValue;
        switch (kind) {
            case 0:
                ComponentActivity componentActivity = (AddAirDropActivity) owner;
                noValue = AddAirDropActivity.NO_VALUE;
                // Output is requested at 900 by 600, resized to fit inside those bounds; this
                // matches the fixed 15:10 ratio, since 900 / 600 = 1.5 = 15 / 10.
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.guidelines = CropImageView.Guidelines.ON;
                cropOptions.outputRequestWidth = 900;
                cropOptions.outputRequestHeight = 600;
                cropOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                cropOptions.aspectRatioX = 15;
                cropOptions.aspectRatioY = 10;
                cropOptions.fixAspectRatio = true;
                cropOptions.fixAspectRatio = true;
                // Options are validated before they are packed, so invalid values fail here rather
                // than in the cropper.
                cropOptions.validate();
                Intent intent = new Intent();
                intent.setClass(componentActivity, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                // The cropper reads the source and options from the bundle stored under
                // CROP_IMAGE_EXTRA_BUNDLE; the source entry is null.
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
                // Request code 124 lets the activity's onActivityResult recognize this crop
                // result.
                componentActivity.startActivityForResult(intent, 124);
                return;
            case 1:
                TransactionsListActivity transactionsListActivity = (TransactionsListActivity) owner;
                noValue = TransactionsListActivity.defaultCode;
                transactionsListActivity.startActivity(new Intent(transactionsListActivity, WithdrawalMainActivity.class));
                return;
            case 2:
                MatchMakingDetailsActivity matchMakingDetailsActivity = (MatchMakingDetailsActivity) owner;
                noValue = MatchMakingDetailsActivity.DEFAULT_ID;
                // The activity's competitionId replaces the constant just read and is the id
                // passed to cancelMatchMaking.
                noValue = matchMakingDetailsActivity.competitionId;
                // The loading dialog is kept in progressHelper before the request is enqueued;
                // enqueue returns at once and MatchMakingCallback, given the activity, receives
                // the reply.
                matchMakingDetailsActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) matchMakingDetailsActivity.findCachedViewById(R.id.layoutRoot), false);
                ApiClient.getInstance().getService().cancelMatchMaking(noValue).enqueue(new MatchMakingCallback(matchMakingDetailsActivity));
                return;
            case 3:
                OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) owner;
                noValue = OrderDetailsActivity.INIT_VALUE;
                // The popup is anchored to the clicked view; its items get ids 1 and 2 in group 1,
                // which reach OrderMenuListener on selection.
                PopupMenu popupMenu = new PopupMenu(orderDetailsActivity, view);
                popupMenu.getMenu().add(1, 1, 1, R.string.report_title);
                popupMenu.getMenu().add(1, 2, 1, R.string.send_message);
                popupMenu.setOnMenuItemClickListener(new OrderMenuListener(orderDetailsActivity));
                popupMenu.show();
                return;
            case 4:
                AddVideoFromPhoneActivity addVideoFromPhoneActivity = (AddVideoFromPhoneActivity) owner;
                noValue = AddVideoFromPhoneActivity.defaultCode;
                // No output size or aspect ratio values are set here, unlike the airdrop branch,
                // so fixAspectRatio locks whatever ratio the options hold by default.
                CropImageOptions videoCropOptions = new CropImageOptions();
                videoCropOptions.guidelines = CropImageView.Guidelines.ON;
                videoCropOptions.fixAspectRatio = true;
                videoCropOptions.validate();
                Intent intent2 = new Intent();
                intent2.setClass(addVideoFromPhoneActivity, CropImageActivity.class);
                Bundle videoCropBundle = new Bundle();
                videoCropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                videoCropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", videoCropOptions);
                intent2.putExtra("CROP_IMAGE_EXTRA_BUNDLE", videoCropBundle);
                // The request code comes from the activity's cropRequestCode field rather than a
                // literal.
                addVideoFromPhoneActivity.startActivityForResult(intent2, addVideoFromPhoneActivity.cropRequestCode);
                return;
            case 5:
                Activity changePassActivity = (ChangePassActivity) owner;
                noValue = ChangePassActivity.defaultCode;
                changePassActivity.finish();
                return;
            case 6:
                ChatFragment chatFragment = (ChatFragment) owner;
                int h01 = ChatFragment.DEFAULT_INDEX;
                // The dialog gets the delete title and alert strings, a ListActionClickListener of
                // kind 6 bound to this fragment, a null, and 24, all passed unchanged to
                // showWithDefaults.
                MessageDialog.showWithDefaults(new MessageDialog(chatFragment.requireActivity()), R.string.delete_message_title, R.string.delete_message_alert, new ListActionClickListener(6, chatFragment), null, 24);
                return;
            default:
                ShopMainFragment shopMainFragment = (ShopMainFragment) owner;
                noValue = ShopMainFragment.defaultCode;
                shopMainFragment.startActivity(new Intent(shopMainFragment.getActivity(), OrdersListActivity.class));
                return;
        }
    }

    public MenuClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
