/*
 * Routes a click to one of five actions chosen by kind: sharing a profile id as text, opening the
 * ID card step with a JSON-encoded AuthStep, opening a match's details from a protest, opening a
 * promo link, or sending a match result or protest from a modal's form. target supplies the screen
 * to act on and payload the data, and both are cast again on every click. The form branch reads
 * the description and both scores from the modal. It then dispatches on the action string to one
 * of four server calls, each enqueued with a callback that receives a newly created loading dialog
 * and the modal.
 */
package app.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapters.ProtestAdapter;
import app.dialogs.ProtestSubmitCallback;
import app.dialogs.ProtestSubmitRetryCallback;
import app.dialogs.ResultSubmitCallback;
import app.dialogs.ResultSubmitRetryCallback;
import app.dialogs.SubmitResultModal;
import app.home.PromoBannerView;
import app.imageloader.AppUtils;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.game.GroupMatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import kotlin.io.ByteStreamsKt;

/**
 * One listener for several screens. kind picks the branch and fixes the runtime types of target
 * and payload: 0 takes ProfileActivity and User, 1 AuthenticationActivity and AuthStep, 2
 * ProtestAdapter and Protest, 3 PromoBannerView and a link String, and any other value
 * SubmitResultModal and an action String. A mismatched pair fails with ClassCastException on
 * click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(final View view) {
        // Checked exceptions thrown inside, such as from URLEncoder.encode or from reading the
        // selected file stream, are caught here and rethrown unchanged rather than wrapped, so
        // onClick keeps the View.OnClickListener signature.
        try {
            switch (kind) {
                case 0: {
                    final ProfileActivity activity = (ProfileActivity)target;
                    final User user = (User)payload;
                    final Intent intent = new Intent("android.intent.action.SEND");
                    // If user is null, String.valueOf receives null and the shared text carries
                    // the word "null" in place of the id; otherwise the id is formatted into
                    // share_profile_text.
                    final String shareText = activity.getString(R.string.share_profile_text, new Object[] { String.valueOf((user != null) ? user.getId() : null) });
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    // Wrapping the intent in a chooser makes the system ask which app to share
                    // with on every click, under the share_profile title.
                    activity.startActivity(Intent.createChooser(intent, (CharSequence)activity.getString(R.string.share_profile)));
                    break;
                }
                case 1: {
                    final AuthenticationActivity activity = (AuthenticationActivity)target;
                    final AuthStep authStep = (AuthStep)payload;
                    final Intent intent = new Intent(activity, AddIDCARDActivity.class);
                    // AuthStep travels as a JSON string. Gson writes field names in lower case
                    // with underscores, so a field someField becomes some_field, and writes dates
                    // as yyyy-MM-dd HH:mm:ss. Whoever reads "authStep" must parse with matching
                    // settings for fields and dates to map back.
                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    gsonBuilder.enableComplexMapKeySerialization();
                    intent.putExtra("authStep", gsonBuilder.create().toJson(authStep));
                    activity.startActivity(intent);
                    break;
                }
                case 2: {
                    final ProtestAdapter adapter = (ProtestAdapter)target;
                    final Protest protest = (Protest)payload;
                    // The adapter's context both builds and starts the intent; only the protest's
                    // match id is passed on, under "matchId".
                    final Intent intent = new Intent(adapter.getContext(), GroupMatchDetailsActivity.class);
                    intent.putExtra("matchId", protest.getMatchId());
                    adapter.getContext().startActivity(intent);
                    break;
                }
                case 3: {
                    final PromoBannerView imageFragment = (PromoBannerView)target;
                    final String link = (String)payload;
                    // The link is opened with the banner view's context, exactly as held in
                    // payload.
                    AppUtils.openLink(imageFragment.getContext(), link);
                    break;
                }
                default: {
                    final SubmitResultModal modal = (SubmitResultModal)target;
                    final String action = (String)payload;
                    // All three inputs are read on every click before the action is looked at,
                    // even for actions that send no description or no scores. Scores stay raw
                    // strings here; only validateScores judges them.
                    final String text = ((CustomEditText)modal.findCachedViewById(R.id.cedtDescription)).getText();
                    final String user1Score = ((EditText)modal.findCachedViewById(R.id.edtUser1)).getText().toString();
                    final String user2Score = ((EditText)modal.findCachedViewById(R.id.edtUser2)).getText().toString();
                    // A null action does nothing: no dialog is shown and no request is made.
                    if (action == null) {
                        break;
                    }
                    MultipartBody.Part filePart;
                    LoadingDialog loadingDialog;
                    // The switch on the string's hash only narrows the choice. Each case then
                    // calls equals, so a different string with the same hash breaks out and, like
                    // any unlisted action, sends nothing.
                    switch (action.hashCode()) {
                        default: {
                            break;
                        }
                        case 1274315349: {
                            if (!action.equals("submitResult")) {
                                break;
                            }
                            // Failed validation returns before the loading dialog is created, so
                            // nothing is shown or sent.
                            if (!modal.validateScores()) {
                                break;
                            }
                            final View modalView = modal.getView();
                            // The loading dialog is attached to the modal's layoutRoot, or it gets
                            // null when the modal currently has no view.
                            loadingDialog = LoadingDialog.Factory.create((modalView != null) ? ((CoordinatorLayout)modalView.findViewById(R.id.layoutRoot)) : null, false);
                            // The attachment is optional. When one is present, the whole stream is
                            // read into memory and its name is URL-encoded as UTF-8, so "my
                            // file.jpg" goes out as "my+file.jpg". Without one, null is passed as
                            // the file part.
                            if (modal.selectedFileStream != null) {
                                final MediaType mediaType = MediaType.parse("multipart/form-data");
                                final InputStream selectedStream = modal.selectedFileStream;
                                final RequestBody fileBody = RequestBody.create(mediaType, ByteStreamsKt.readBytes(selectedStream));
                                filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(modal.selectedFileName, "utf-8"), fileBody);
                            }
                            else {
                                filePart = null;
                            }
                            // Match id and both scores go as text/plain parts; this result call
                            // sends no description or receiver.
                            final RequestBody matchIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modal.matchId));
                            final RequestBody user1Body = RequestBody.create(MediaType.parse("text/plain"), user1Score);
                            final RequestBody user2Body = RequestBody.create(MediaType.parse("text/plain"), user2Score);
                            // The request runs asynchronously; ResultSubmitCallback gets the
                            // dialog and the modal to handle the reply.
                            ApiClient.getInstance().getService().submitMatchResult(matchIdBody, user1Body, user2Body, filePart).enqueue(new ResultSubmitCallback(loadingDialog, modal));
                            break;
                        }
                        case 1028718394: {
                            if (!action.equals("matchProtest")) {
                                break;
                            }
                            if (!modal.validateScores()) {
                                break;
                            }
                            final View modalView = modal.getView();
                            loadingDialog = LoadingDialog.Factory.create((modalView != null) ? ((CoordinatorLayout)modalView.findViewById(R.id.layoutRoot)) : null, false);
                            if (modal.selectedFileStream != null) {
                                final MediaType mediaType = MediaType.parse("multipart/form-data");
                                final InputStream selectedStream = modal.selectedFileStream;
                                final RequestBody fileBody = RequestBody.create(mediaType, ByteStreamsKt.readBytes(selectedStream));
                                filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(modal.selectedFileName, "utf-8"), fileBody);
                            }
                            else {
                                filePart = null;
                            }
                            final RequestBody matchIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modal.matchId));
                            final RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), text);
                            final RequestBody user1Body = RequestBody.create(MediaType.parse("text/plain"), user1Score);
                            final RequestBody user2Body = RequestBody.create(MediaType.parse("text/plain"), user2Score);
                            // The receiver switch picks who gets the protest: checked sends
                            // "admin", unchecked sends "owner".
                            final RequestBody receiverBody = RequestBody.create(MediaType.parse("text/plain"), ((Switch)modal.findCachedViewById(R.id.switchReceiver)).isChecked() ? "admin" : "owner");
                            // Compared with submitResult, this call adds the description and the
                            // receiver, and the reply goes to ProtestSubmitRetryCallback.
                            ApiClient.getInstance().getService().submitMatchProtest(matchIdBody, descriptionBody, user1Body, user2Body, receiverBody, filePart).enqueue(new ProtestSubmitRetryCallback(loadingDialog, modal));
                            break;
                        }
                        case 660373900: {
                            if (!action.equals("submitResultAsOwner")) {
                                break;
                            }
                            if (!modal.validateScores()) {
                                break;
                            }
                            final View modalView = modal.getView();
                            loadingDialog = LoadingDialog.Factory.create((modalView != null) ? ((CoordinatorLayout)modalView.findViewById(R.id.layoutRoot)) : null, false);
                            // Owner results go as plain strings rather than multipart bodies and
                            // carry no file or description.
                            ApiClient.getInstance().getService().submitOwnerMatchResult(String.valueOf(modal.matchId), user1Score, user2Score).enqueue(new ResultSubmitRetryCallback(loadingDialog, modal));
                            break;
                        }
                        case -1203993767: {
                            if (!action.equals("groupMatchProtest")) {
                                break;
                            }
                            // No validateScores check runs for this action; the call sends no
                            // scores.
                            final View modalView = modal.getView();
                            loadingDialog = LoadingDialog.Factory.create((modalView != null) ? ((CoordinatorLayout)modalView.findViewById(R.id.layoutRoot)) : null, false);
                            if (modal.selectedFileStream != null) {
                                final MediaType mediaType = MediaType.parse("multipart/form-data");
                                final InputStream selectedStream = modal.selectedFileStream;
                                final RequestBody fileBody = RequestBody.create(mediaType, ByteStreamsKt.readBytes(selectedStream));
                                filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(modal.selectedFileName, "utf-8"), fileBody);
                            }
                            else {
                                filePart = null;
                            }
                            final RequestBody matchIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modal.matchId));
                            final RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), text);
                            final RequestBody receiverBody = RequestBody.create(MediaType.parse("text/plain"), ((Switch)modal.findCachedViewById(R.id.switchReceiver)).isChecked() ? "admin" : "owner");
                            // Sends only the match id, description, receiver and the optional
                            // file; the reply goes to ProtestSubmitCallback.
                            ApiClient.getInstance().getService().submitGroupProtest(matchIdBody, descriptionBody, receiverBody, filePart).enqueue(new ProtestSubmitCallback(loadingDialog, modal));
                            break;
                        }
                    }
                    break;
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Stores the three values as given with no checks. onClick keeps no state between calls, so
     * one instance can serve repeated clicks.
     */
    public ActionClickListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
