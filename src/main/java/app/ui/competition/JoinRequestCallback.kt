/*
 * Handles the reply to a clan join request. After the base handling the fragment's presenter is
 * dismissed. Success shows a short request-sent toast if the fragment still has a context, and
 * errors go to the host activity while it is attached.
 */
package app.ui.competition

import android.widget.Toast

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

import app.listeners.ThemedActivity
import retrofit2.Call
import app.network.ApiErrorHandler
import retrofit2.Response

class JoinRequestCallback(val fragment: ClanMembersFragment):ApiErrorHandler<EnhancedResponse>() {
    override fun onResponse(call:Call<EnhancedResponse>, response: Response<EnhancedResponse>) {
        super.onResponse(call, response)
        fragment.presenter?.dismiss()
    }
    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        fragment.context?.let {
            Toast.makeText(it, R.string.request_sent, Toast.LENGTH_SHORT).show()
        }
    }
}
