/*
 * Fills the matchmaking screen from a rooms response: four coin-entry buttons, a row of console
 * icons and a list of the user's open matchmakings. All of this runs inside the rooms check, so a
 * response without rooms changes nothing. The console and open-room sections are each rebuilt only
 * when their own list is present. Views are reached through fragment.view with safe calls, so a
 * detached fragment skips most of the UI work. Errors are passed to the host activity.
 */
package app.ui2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetMatchMakingResponse

import app.listeners.ThemedActivity
import app.listeners3.ActionClickListener2
import app.network.ApiErrorHandler
import retrofit2.Response

class MatchMakingRoomsCallback(val fragment: MatchmakingFragment):ApiErrorHandler<GetMatchMakingResponse>() {
    override fun onApiSuccess(response: Response<GetMatchMakingResponse>) {
        response.body()?.rooms?.let {
            fragment.selectedIds = it
            // Only the first four room entries are shown, one per coin text, so the list must hold
            // at least four. All four entry layouts share the fragment's search click listener.
            fragment.view?.findViewById<TextView>(R.id.tvCoin1)?.text = fragment.getString(R.string.coins_formula,it[0].toInt().toString())
            fragment.view?.findViewById<TextView>(R.id.tvCoin2)?.text = fragment.getString(R.string.coins_formula,it[1].toInt().toString())
            fragment.view?.findViewById<TextView>(R.id.tvCoin3)?.text = fragment.getString(R.string.coins_formula,it[2].toInt().toString())
            fragment.view?.findViewById<TextView>(R.id.tvCoin4)?.text = fragment.getString(R.string.coins_formula,it[3].toInt().toString())

            fragment.view?.findViewById<LinearLayout>(R.id.layoutCoin1)?.setOnClickListener(fragment.searchClickListener)
            fragment.view?.findViewById<LinearLayout>(R.id.layoutCoin2)?.setOnClickListener(fragment.searchClickListener)
            fragment.view?.findViewById<LinearLayout>(R.id.layoutCoin3)?.setOnClickListener(fragment.searchClickListener)
            fragment.view?.findViewById<LinearLayout>(R.id.layoutCoin4)?.setOnClickListener(fragment.searchClickListener)

            response.body()?.consoles?.let { consoles ->
                fragment.consoles = consoles
                fragment.view?.findViewById<LinearLayout>(R.id.layoutConsoles)?.removeAllViews()
                // consoleIcons is cleared together with the layout, so it holds only the icons
                // built from this response.
                fragment.consoleIcons.clear()
                for (i in 0 until fragment.consoles.size) {
                    val console = fragment.consoles[i]
                    // Null consoles are skipped, so consoleIcons can be shorter than consoles and
                    // their indices need not line up.
                    if (console != null && fragment.view != null) {
                        val adapterView =
                            fragment.layoutInflater.inflate(
                                R.layout.adapter_console,
                                fragment.view?.findViewById(R.id.layoutConsoles),
                                false)
                        val img = adapterView.findViewById<ImageView>(R.id.imgConsole)
                        Glide.with(fragment.requireContext()).load(console.logoLight).into(img)
                        img.setOnClickListener(fragment.consoleClickListener)
                        // The tag carries the console id, and every icon shares the same click
                        // listener.
                        img.tag = console.id
                        fragment.consoleIcons.add(img)
                        fragment.view?.findViewById<LinearLayout>(R.id.layoutConsoles)?.addView(adapterView)
                    }
                }
            }

            //userMatchmakings
            response.body()?.userMatchmakings?.let {
                fragment.view?.findViewById<LinearLayout>(R.id.layoutOpenRooms)?.removeAllViews()
                // With the view gone no rows are built; the inflater would throw once detached.
                fragment.view ?: return
                for (competition in it) {
                    val adapterView =
                        fragment.layoutInflater.inflate(
                            R.layout.adapter_open_rooms,
                            fragment.view?.findViewById(R.id.layoutOpenRooms),
                            false)
                    adapterView.findViewById<TextView>(R.id.tvCoins).text =
                        fragment.getString(R.string.coins_formula, competition.cost)
                    adapterView.findViewById<TextView>(R.id.tvConsole).text =
                        competition.console?.name
                    // Each open-room row gets its own listener, built from the number 3, the
                    // fragment and that row's competition.
                    adapterView.setOnClickListener(
                        ActionClickListener2(
                                3,
                                fragment,
                                competition))
                    fragment.view?.findViewById<LinearLayout>(R.id.layoutOpenRooms)?.addView(adapterView)
                }
            }
        }
    }
    /**
     * Assumes the host is a ThemedActivity; another activity makes the cast throw. When the
     * fragment is detached, the error is not shown.
     */
    override fun onApiError(response: EnhancedResponse) {
        (fragment.activity as ThemedActivity?)?.handleErrorResponse(response)
    }
}
