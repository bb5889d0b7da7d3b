/*
 * Fills the transactions list screen from the transactions response: the transactions go into a
 * TransactionAdapter on the list view, and the coin balance goes into the coins text. API errors
 * go to the activity's handler. The activity's loading dialog is dismissed after the base class
 * has handled either a response or a failure.
 */
package app.callbacks2;

import android.widget.ListView;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.TransactionsResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.TransactionsListActivity;

import app.adapters.TransactionAdapter;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import retrofit2.Call;

public final class TransactionsCallback extends ApiErrorHandler<TransactionsResponse> {
    
    public final TransactionsListActivity activity;
    
    public TransactionsCallback(TransactionsListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onApiSuccess(Response<TransactionsResponse> response) {
        TransactionsListActivity activity = this.activity;
        TransactionsResponse transactionsResponse = response.body();
        int defaultCode = TransactionsListActivity.defaultCode;
        // A null body or missing transactions leave the list as it was; the coins check below runs
        // on its own, so either part can be filled without the other.
        if ((transactionsResponse != null ? transactionsResponse.getTransactions() : null) != null) {
            ((ListView) activity.findCachedViewById(R.id.lstContent)).setAdapter(new TransactionAdapter(activity, transactionsResponse.getTransactions()));
        }
        // The coin count is turned into a string and formatted with the coins_formula text.
        if ((transactionsResponse != null ? transactionsResponse.getCoins() : null) != null) {
            ((TextView) activity.findCachedViewById(R.id.tvCoins)).setText(activity.getString(R.string.coins_formula, transactionsResponse.getCoins().toString()));
        }
    }
    
    @Override
    public final void onApiError(EnhancedResponse response) {
        activity.handleErrorResponse(response);
    }
    
    @Override
    public final void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
        // Unlike the coin purchase callback, the base handling runs here before the dialog is
        // dismissed.
        super.onResponse(call, response);
        
        final LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) loadingDialog.dismiss();
    }
    
    @Override
    public final void onFailure(Call<TransactionsResponse> call, Throwable t) {
        super.onFailure(call, t);
        final LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
