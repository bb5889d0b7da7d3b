/*
 * Handles the currency list request for CurrenciesModalFragment. Both a completed call and a
 * network failure dismiss the fragment's loading dialog after the base handler has run. A
 * successful, non-empty list is appended to the fragment's currencies and the adapter is
 * refreshed. API errors go to the hosting activity only when it is a ThemedActivity.
 */
package app.dialogs

import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCurrenciesResponse

class CurrenciesLoadCallback(
    val fragment: CurrenciesModalFragment
) : ApiErrorHandler<GetCurrenciesResponse>() {
    override fun onResponse(
        call: retrofit2.Call<GetCurrenciesResponse>,
        response: retrofit2.Response<GetCurrenciesResponse>
    ) {
        super.onResponse(call, response)
        fragment.loadingDialog?.dismiss()
    }
    override fun onFailure(call: retrofit2.Call<GetCurrenciesResponse>, t: Throwable) {
        super.onFailure(call, t)
        fragment.loadingDialog?.dismiss()
    }
    override fun onApiSuccess(response: retrofit2.Response<GetCurrenciesResponse>) {
        response.body()?.currencies?.let {
            // An empty list leaves the currencies and the adapter untouched.
            if(it.size > 0){
                fragment.currencies.addAll(it)
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        fragment.activity?.let {
            if(it is ThemedActivity)
                it.handleErrorResponse(response)
        }
    }
}
