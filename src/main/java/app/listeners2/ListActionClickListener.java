/*
 * Dispatches a click to one action chosen by the constructor's kind. onClick casts target to the
 * screen class that kind expects and then confirms competition removal, closes the news list or
 * password screen, opens the basket or the transaction list, or cancels a phone-video upload. It
 * can also share a live stream, delete the selected chat messages, or choose the live option
 * "screen". Kinds 0 to 7 have their own case, and any other value falls to the default branch,
 * which needs an AddLiveFragment.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.BasketActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;

import java.util.ArrayList;

import net.gotev.uploadservice.UploadService;

import app.callbacks.NavigationClickListener;
import app.chat.ChatMessage;
import app.widgets.LoadingOverlay;
import app.widgets.MessageDialog;
import app.ui2.ChatFragment;
import app.ui2.MessageDeleteCallback;
import app.ui2.ProfileFragment;
import app.live.AddLiveFragment;
import app.network.ApiClient;
import app.network.BosterApi;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ListActionClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; values outside 0 to 7 all reach the default case.
     */
    public final int kind;
    /**
     * Must be an instance of the class cast in the case for kind, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ListActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AddCompetitionActivity activity = (AddCompetitionActivity) target;
                // Only the confirmation dialog is shown here; the removal step is handed to a
                // NavigationClickListener of kind 2 bound to the same activity.
                MessageDialog.showWithDefaults(new MessageDialog(activity), R.string.dialog_remove_comp,
                        R.string.dialog_remove_comp_message, new NavigationClickListener(activity, 2), null, 24);
                return;
            }
            case 1: {
                Activity activity = (NewsListActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                Context context = (ProductDetailsActivity) target;
                // The product screen itself serves as the Context for opening the basket.
                context.startActivity(new Intent(context, BasketActivity.class));
                return;
            }
            case 3: {
                AddVideoFromPhoneActivity activity = (AddVideoFromPhoneActivity) target;
                LoadingOverlay loadingOverlay = activity.progressView;
                // Same teardown as kind 3 of the other listeners. It then calls
                // UploadService.stopAllUploads(), which stops every upload running in that
                // service, not just one.
                if (loadingOverlay != null) {
                    loadingOverlay.dismiss();
                }
                activity.finish();
                UploadService.stopAllUploads();
                return;
            }
            case 4: {
                LiveDetailsActivity activity = (LiveDetailsActivity) target;
                Intent intent = new Intent("android.intent.action.SEND");
                // liveId fills the format argument of share_live_text, e.g. 7 gives that text with
                // 7 in place of the placeholder.
                String string = activity.getString(R.string.share_live_text, Integer.valueOf(activity.liveId));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", string);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_live)));
                return;
            }
            case 5: {
                Activity activity = (ForgetPassActivity) target;
                activity.finish();
                return;
            }
            case 6: {
                ChatFragment fragment = (ChatFragment) target;
                // Collect the ids of the selected messages and ask the server to delete them
                ArrayList<String> ids = new ArrayList<>();
                // getSelectedMessages() gives the messages marked in the chatkit list. Messages
                // with a null id are skipped, so an empty or all-null selection still sends a
                // request.
                MessagesListAdapter<ChatMessage> adapter = fragment.adapter;
                for (ChatMessage message : adapter.getSelectedMessages()) {
                    String id = message.id;
                    if (id != null) {
                        ids.add(id);
                    }
                }
                BosterApi apiService = ApiClient.getInstance().getService();
                // Gson turns the list into one JSON array string, e.g. ids a and b become
                // ["a","b"] and no ids become []. The call is enqueued so it runs asynchronously,
                // and MessageDeleteCallback gets the fragment for the reply.
                String json = new Gson().toJson(ids);
                apiService.deleteChat(json).enqueue(new MessageDeleteCallback(fragment));
                return;
            }
            case 7: {
                Fragment fragment = (ProfileFragment) target;
                // Opens the transaction list with the fragment's context, which is null if
                // ProfileFragment is detached.
                fragment.startActivity(new Intent(fragment.getContext(), TransactionsListActivity.class));
                return;
            }
            default: {
                // Reached for every kind without its own case, not only kind 8.
                AddLiveFragment fragment = (AddLiveFragment) target;
                fragment.selectOption("screen");
            }
        }
    }
}
