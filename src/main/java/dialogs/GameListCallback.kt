/*
 * Handles the games request for a GamesFragment. On success it turns the returned games into a
 * spinner of names and attaches a GameSelectedListener that holds the whole response. Errors go to
 * the hosting activity if it is an EnhancedActivity. The LoadingDialog passed in, which may be
 * null, is dismissed once the call ends, whether it answered or failed.
 */
package dialogs

import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.fragment.app.FragmentActivity

import app.network.ApiErrorHandler
import app.listeners.ThemedActivity as EnhancedActivity
import app.widgets.LoadingDialog

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Game
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GamesResponse

import java.util.ArrayList

import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse

class GameListCallback(val listener: LoadingDialog?, val fragment: GamesFragment) :
    ApiErrorHandler<GamesResponse>() {
    override fun onApiSuccess(response: ApiResponse<GamesResponse>) {
        val body: GamesResponse? = response.body()
        // The reply can arrive after the fragment has lost its context or view; then nothing is
        // touched, since requireContext and requireView would throw.
        if (fragment.context != null && fragment.view != null) {
            if (body?.games != null) {
                // Names are added in the order of body.games, so spinner position i stands for
                // body.games[i].
                val list: MutableList<String?> = ArrayList()
                for (game: Game in body.games) {
                    list.add(game.name)
                }

                val adapter = ArrayAdapter(fragment.requireContext(), R.layout.adapter_spinner, list)
                adapter.setDropDownViewResource(R.layout.adapter_spinner)
                fragment.requireView().findViewById<Spinner>(R.id.spinnerGame).setAdapter(adapter)
                fragment.requireView().findViewById<Spinner>(R.id.spinnerGame)
                    .setOnItemSelectedListener(GameSelectedListener(fragment, body))
            }
        }
    }

    /**
     * Every response closes the loading dialog here, after the base handling.
     */
    override fun onResponse(call: ApiCall<GamesResponse>, response: ApiResponse<GamesResponse>) {
        super.onResponse(call, response)
        listener?.dismiss()
    }

    override fun onFailure(call: ApiCall<GamesResponse>, t: Throwable) {
        // A failed request also closes the loading dialog, after the base handling.
        super.onFailure(call, t)
        listener?.dismiss()
    }

    override fun onApiError(response: EnhancedResponse) {
        val activity: FragmentActivity? = fragment.activity
        // Any other activity type leaves the error unhandled here.
        if (activity is EnhancedActivity) {
            activity.handleErrorResponse(response)
        }
    }
}
