/*
 * Fills NftDetailsActivity from the GET nft/{id} answer. onResponse and onFailure each remove the
 * loading overlay after the base class has acted. onApiSuccess, reached through the base class's
 * routing, writes the NFT's fields into the screen's views.
 */
package callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Nft;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNftDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.nft.NftDetailsActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of GET nft/{id}: shows the NFT's image, name, date, wallet, contract address and token id
 * on the details screen (the same fields the NFT list row shows, plus the two chain ids).
 */
public final class NftDetailsCallback extends ApiErrorHandler<GetNftDetailsResponse> {
    public final NftDetailsActivity activity;

    public NftDetailsCallback(NftDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetNftDetailsResponse> call, Response<GetNftDetailsResponse> response) {
        super.onResponse(call, response);
        // Dismissed after super.onResponse, so the views are already filled, or the error handed
        // on, by the time the overlay goes.
        LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onApiSuccess(Response<GetNftDetailsResponse> response) {
        GetNftDetailsResponse body = response.body();
        // A missing body, or a body without an NFT, leaves the screen as laid out; onResponse
        // still removes the overlay.
        Nft nft = body != null ? body.getNft() : null;
        if (nft == null) {
            return;
        }
        // Glide loads the file in the background, tied to the activity's lifecycle, and sets the
        // image when it arrives. The text fields below are set at once.
        Glide.with(activity).load(nft.getFile()).into((ImageView) activity.findCachedViewById(R.id.imgImage));
        ((TextView) activity.findCachedViewById(R.id.tvTitle)).setText(nft.getName());
        ((TextView) activity.findCachedViewById(R.id.tvDate)).setText(nft.getCreatedAt());
        ((TextView) activity.findCachedViewById(R.id.tvWalletAddress)).setText(nft.getWallet());
        ((TextView) activity.findCachedViewById(R.id.tvContractAddress)).setText(nft.getContractAddress());
        ((TextView) activity.findCachedViewById(R.id.tvTokenId)).setText(nft.getTokenId());
    }

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Call<GetNftDetailsResponse> call, Throwable t) {
        // A call that got no response still removes the overlay.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
