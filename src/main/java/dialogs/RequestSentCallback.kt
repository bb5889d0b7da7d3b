package dialogs

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.network.ApiErrorHandler
import app.listeners.ThemedActivity as EnhancedActivity
import app.widgets.LoadingDialog

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse

class RequestSentCallback(
    val listener: LoadingDialog?,
    val fragment: GamesFragment
) : ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: ApiResponse<EnhancedResponse>) {
        // The toast needs an attached fragment, but the loading state is reset either way.
        val context: Context? = fragment.context
        if (context != null) {
            Toast.makeText(context, R.string.request_sent, Toast.LENGTH_SHORT).show()
        }
        fragment.setLoading(false, false)
    }

    /**
     * Only failure closes the loading dialog.
     */
    override fun onFailure(call: ApiCall<EnhancedResponse>, response: ApiResponse<EnhancedResponse>) {
        super.onFailure(call, response)
        listener?.dismiss()
    }

    /**
     * Errors are dropped unless the host is an EnhancedActivity.
     */
    override fun onApiError(response: EnhancedResponse) {
        val activity: FragmentActivity? = fragment.activity
        if (activity is EnhancedActivity) {
            activity.handleErrorResponse(response)
        }
    }
}
