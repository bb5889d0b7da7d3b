/*
 * Handles the reply to a message-delete request for a ChatFragment. On success it removes the
 * selected messages from the fragment's adapter and hides the remove button if the view still
 * exists. On an API error it passes the error body to the activity only when that activity is a
 * ThemedActivity.
 */
package app.ui2

import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Response

class MessageDeleteCallback(
    private val fragment: ChatFragment,
) : ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: Response<EnhancedResponse>)
    {
        fragment.adapter.deleteSelectedMessages();
        fragment.view?.findViewById<FloatingActionButton>(R.id.fabRemove)?.hide();
    }

    override fun onApiError(it: EnhancedResponse) {
        if (fragment.activity is ThemedActivity) (fragment.activity as ThemedActivity).handleErrorResponse(
            it
        )
    }

}
