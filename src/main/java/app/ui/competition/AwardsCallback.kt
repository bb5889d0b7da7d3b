/*
 * Rebuilds the competition awards list from a winners response. Each award gets one row with its
 * prize, a numbered cup icon and the matching user or team, and the row is added to the fragment's
 * awards layout. onResponse runs the base handling and then dismisses the fragment's presenter.
 * onApiSuccess builds the rows, and onApiError passes errors to the host activity only while the
 * fragment is attached.
 */
package app.ui.competition

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsWinnersResponse

import app.imageloader.AppUtils
import app.listeners.ThemedActivity
import retrofit2.Call
import app.network.ApiErrorHandler
import retrofit2.Response

class AwardsCallback(val fragment: CompetitionAwardFragment):ApiErrorHandler<GetCompetitionDetailsWinnersResponse>() {
    override fun onResponse(call:Call<GetCompetitionDetailsWinnersResponse>, response: Response<GetCompetitionDetailsWinnersResponse>) {
        super.onResponse(call, response)
        fragment.presenter?.dismiss()
    }
    override fun onApiSuccess(response: Response<GetCompetitionDetailsWinnersResponse>) {
        // A user at an award's position takes precedence over a team, and an award that has
        // neither gets no row.
        val users = response.body()?.users
        val teams = response.body()?.teams
        // Cleared first so that a new response replaces the rows instead of adding to them.
        fragment.requireView().findViewById<LinearLayout>(R.id.layoutAwards).removeAllViews()
        response.body()?.awards?.let { awardsMap ->
            val awardsNum = awardsMap.size
            // Keys are read as award1 to awardN, with N being the map size, and award i goes to
            // the winner at index i-1. With three awards, two users and three teams, rows 1 and 2
            // show users and row 3 shows the third team.
            for (i in 1..awardsNum) {
                val adapterView: View = fragment.layoutInflater.inflate(
                    R.layout.adapter_award,
                    fragment.requireView().findViewById(R.id.layoutAwards),
                    false)
                val tvAward = adapterView.findViewById<TextView>(R.id.tvAward)
                tvAward.text = fragment.getString(R.string.coins_formula, AppUtils.formatNumber(awardsMap["award$i"]))

                AppUtils.applyAlternatingBackground(i, 1, fragment.requireActivity(), adapterView.findViewById(R.id.layoutMain))

                //icon
                val cupId = fragment.requireContext().resources.getIdentifier("ic_cup$i", "drawable", fragment.requireContext().packageName)
                // The cup drawable is looked up by name, so award 3 uses ic_cup3, and
                // getIdentifier returns 0 if no such drawable exists.
                val imgCup = adapterView.findViewById<ImageView>(R.id.imgCup)
                imgCup.setImageResource(cupId)

                if (users != null && users.size >= i) {
                    val tvBosterName = adapterView.findViewById<TextView>(R.id.tvBosterUsername)
                    tvBosterName.text = users[i - 1].username

                    //user image
                    Glide.with(fragment.requireContext()).load(users[i - 1].image).circleCrop().into(adapterView.findViewById<ImageView>(R.id.imgUserImage))
                    fragment.requireView().findViewById<LinearLayout>(R.id.layoutAwards).addView(adapterView)
                } else {
                    if (teams != null && teams.size >= i) {
                        val tvBosterName = adapterView.findViewById<TextView>(R.id.tvBosterUsername)
                        tvBosterName.text = teams[i - 1].name
                        //team image
                        Glide.with(fragment.requireContext()).load(teams[i - 1].icon).circleCrop().into(adapterView.findViewById<ImageView>(R.id.imgUserImage))
                        // Only team rows are clickable, and the listener receives the whole body
                        // and the award index.
                        adapterView.findViewById<LinearLayout>(R.id.layoutMain).setOnClickListener(WinnerTeamClickListener(response.body(), i, fragment))
                        fragment.requireView().findViewById<LinearLayout>(R.id.layoutAwards).addView(adapterView)
                    }
                }
            }
        }
    }
    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
