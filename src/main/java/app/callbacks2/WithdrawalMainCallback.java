/*
 * Fills the withdrawal screen from the server's summary response. On success it dismisses the
 * loading dialog and writes the coin totals, coin price, commission rate, minimum request, card
 * and IBAN into their text views. It then attaches a CommissionTextWatcher to the coin input so
 * typed amounts are previewed with the fetched rates. Server errors dismiss the dialog and go to
 * the activity's error handler; transport failures run the base handling and then dismiss it.
 */
package app.callbacks2;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.WithdrawalData;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.WithdrawalMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import retrofit2.Call;
import retrofit2.Response;

public final class WithdrawalMainCallback extends ApiErrorHandler<WithdrawalMainResponse> {
    public final WithdrawalMainActivity activity;

    @Override
    public final void onApiSuccess(Response<WithdrawalMainResponse> response) {
        // progressHelper is the dialog shown before the request was enqueued. It may be null, so
        // every path checks before dismissing.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        WithdrawalMainActivity activity = this.activity;
        WithdrawalMainResponse data = response.body();

        if (data != null) {
            WithdrawalData withdrawalData = data.getData();
            // Total coins are available plus blocked coins. allCoins stays null when the data, the
            // blocked amount or the available amount is missing. For example, 120 available and 30
            // blocked give 150.0.
            Float allCoins = null;
            float blockedValue;
            if (withdrawalData != null) {
                Number blocked = withdrawalData.getBlockedCoins();
                if (blocked != null) {
                    blockedValue = blocked.floatValue();
                    Float all = withdrawalData.getCoins();
                    if (all != null) {
                        all += blockedValue;
                    } else {
                        all = null;
                    }
                    allCoins = all;
                }
            }

            ((TextView) activity.findCachedViewById(R.id.tvAllCoins)).setText(String.valueOf(allCoins));
            ((TextView) activity.findCachedViewById(R.id.tvAvailableCoins))
                    .setText(String.valueOf(withdrawalData != null ? withdrawalData.getCoins() : null));
            ((TextView) activity.findCachedViewById(R.id.tvCoinPrice))
                    .setText(activity.getString(R.string.toman_format, new Object[]{String.valueOf(withdrawalData != null ? withdrawalData.getCoinPrice() : null)}));
            ((TextView) activity.findCachedViewById(R.id.tvCommissionRate))
                    .setText(activity.getString(R.string.percent_format, new Object[]{String.valueOf(withdrawalData != null ? withdrawalData.getCommission() : null)}));
            ((TextView) activity.findCachedViewById(R.id.tvMinRequest))
                    .setText(activity.getString(R.string.min_request_format, new Object[]{String.valueOf(withdrawalData != null ? withdrawalData.getMinimumWithdrawal() : null)}));
            ((TextView) activity.findCachedViewById(R.id.tvCard)).setText(withdrawalData != null ? withdrawalData.getCardNumber() : null);
            ((TextView) activity.findCachedViewById(R.id.tvIban)).setText(withdrawalData != null ? withdrawalData.getIbanNumer() : null);
            // The watcher receives this response's data, so the preview uses the commission and
            // coin price just fetched. When the edit text is absent, no preview is wired.
            TextView coinsText = ((CustomEditText) activity.findCachedViewById(R.id.cedtCoins)).getEdtText();
            if (coinsText != null) {
                coinsText.addTextChangedListener(new CommissionTextWatcher(withdrawalData, activity));
            }
        }

    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // The dialog is dismissed before the error is handed to the activity.
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onFailure(Call<WithdrawalMainResponse> call, Throwable t) {
        // The base class handles the failure first. Unlike onApiError, nothing is passed to the
        // activity's error handler here.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public WithdrawalMainCallback(WithdrawalMainActivity activity) {
        super();

        this.activity = activity;
    }
}
