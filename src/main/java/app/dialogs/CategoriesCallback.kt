/*
 * Handles the result of the category request that CategoryModalFragment starts. The base handler
 * runs first, and then the fragment's loading dialog is dismissed, whether a response arrived or
 * the call failed. On success, the returned categories are appended to the fragment's list. On an
 * API error, the response goes to the host activity when that activity is a ThemedActivity.
 */
package app.dialogs

import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.models.responses.CategoryResponse
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class CategoriesCallback(private val fragment: CategoryModalFragment) : ApiErrorHandler<CategoryResponse>() {
    override fun onResponse(call: retrofit2.Call<CategoryResponse>, response: retrofit2.Response<CategoryResponse>) {
        super.onResponse(call, response)
        fragment.progress?.dismiss()
    }

    override fun onFailure(call: retrofit2.Call<CategoryResponse>, t: Throwable) {
        super.onFailure(call, t)
        fragment.progress?.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<CategoryResponse>) {
        response.body()?.categories?.let {
            fragment.categories.addAll(it)
        }
        // The adapter wraps the same list that was just extended, so this call is enough to show
        // the new rows. It also runs when the body carries no categories.
        fragment.adapter?.notifyDataSetChanged()
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null && fragment.activity is ThemedActivity){
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
