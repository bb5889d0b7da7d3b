package app.dialogs

import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCurrenciesResponse

class CurrenciesLoadCallback(
    val fragment: CurrenciesModalFragment
) : ApiErrorHandler() {
    override fun onResponse(
        call: mf.b_2<GetCurrenciesResponse>,
        response: mf.f0_2<GetCurrenciesResponse>
    ) {
        super.onResponse(call, response)
        // Dismissed for any response, after the base handling.
        fragment.loadingDialog?.dismiss()
    }
    override fun onApiSuccess(response: mf.f0_2<GetCurrenciesResponse>) {
        // A null body, a null list or an empty list leaves the current entries and adapter
        // untouched.
        response.b?.currencies?.let {
            if(it.size > 0){
                fragment.currencies.addAll(it)
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        fragment.activity?.let {
            // Errors are shown only when the host is a ThemedActivity. Otherwise they are dropped.
            if(it is ThemedActivity)
                it.handleErrorResponse(response)
        }
    }
}
