/*
 * Closes FavoriteTagsActivity's progress dialog when the save request gets a reply, passes error
 * bodies to the activity and finishes the activity on success.
 */
package app.listeners3;

import app.network.ApiCallback;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class FavoriteTagsCallback2 extends ApiCallback<EnhancedResponse> {

    public final FavoriteTagsActivity activity;

    public FavoriteTagsCallback2(FavoriteTagsActivity favoriteTagsActivity) {
        this.activity = favoriteTagsActivity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        // The dialog is dismissed before super.onResponse, so it is already gone when ApiCallback
        // handles the reply.
        LoadingDialog progressHelper = this.activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        super.onResponse(call, response);
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<EnhancedResponse> response) {
        // Finishing closes the screen once the save succeeds.
        this.activity.finish();
    }
}
