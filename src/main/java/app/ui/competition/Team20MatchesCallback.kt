/*
 * Fills a TeamMatchPagerFragment's match pager from a team20 competition-details reply. After the
 * base handler processes a response or a failure, the fragment's presenter is dismissed. API
 * errors go to the host activity's handleErrorResponse, and that activity is cast to
 * ThemedActivity without a check. On success a CompetitionPagerAdapter is built from the matches,
 * a MatchPagerListener for the fragment and the competition. It is stored on the fragment and set
 * on the pagerMatch ViewPager.
 */
package app.ui.competition

import app.listeners.ThemedActivity as EnhancedActivity
import app.competition.CompetitionPagerAdapter
import androidx.viewpager.widget.ViewPager
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsTeam20Response
import app.network.ApiErrorHandler
import retrofit2.Call
import retrofit2.Response

class Team20MatchesCallback(val fragment: TeamMatchPagerFragment) : ApiErrorHandler<GetCompetitionDetailsTeam20Response>() {

    override fun onResponse(call: Call<GetCompetitionDetailsTeam20Response>, response: Response<GetCompetitionDetailsTeam20Response>) {
        super.onResponse(call, response)
        fragment.presenter?.dismiss()
    }

    override fun onFailure(call: Call<GetCompetitionDetailsTeam20Response>, t: Throwable) {
        super.onFailure(call, t)
        fragment.presenter?.dismiss()
    }

    override fun onApiError(response: EnhancedResponse?) {
        if (fragment.activity != null) {
            (fragment.activity as EnhancedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: Response<GetCompetitionDetailsTeam20Response>) {
        val body = response.body()
        val activity = fragment.activity
        val view = fragment.view
        // Without a matches list, or once the fragment's view is gone, the pager keeps its previous adapter.
        if (body?.matches != null && activity != null && view != null) {
            // The adapter is kept on the fragment before it is attached, so fragment.adapter
            // always refers to the one the pager displays.
            fragment.adapter = CompetitionPagerAdapter(
                activity as EnhancedActivity,
                body.matches, MatchPagerListener(fragment), body.competition)
            // The fragment's view was checked above to still exist when the response arrives.
            view.findViewById<ViewPager>(R.id.pagerMatch).adapter = fragment.adapter
        }
    }
}
