/*
 * Fills a competition fragment's awards list from a Retrofit response, with one inflated row per
 * prize in rank order. onResponse and onFailure each call the ApiErrorHandler base first and then
 * dismiss the owner's presenter, so the dialog closes on either outcome. onApiSuccess rebuilds the
 * rows, and onApiError passes errors to the host activity.
 */
package app.ui.competition

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import retrofit2.Call
import retrofit2.Response
import app.imageloader.AppUtils
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsAwardResponse

class AwardsCallback2(private val owner: CompetitionPrizeFragment) : ApiErrorHandler<GetCompetitionDetailsAwardResponse>() {

    override fun onResponse(call: Call<GetCompetitionDetailsAwardResponse>, response: Response<GetCompetitionDetailsAwardResponse>) {
        super.onResponse(call, response)
        owner.presenter?.dismiss()
    }

    override fun onFailure(call: Call<GetCompetitionDetailsAwardResponse>, t: Throwable) {
        super.onFailure(call, t)
        owner.presenter?.dismiss()
    }

    override fun onApiSuccess(response: Response<GetCompetitionDetailsAwardResponse>) {
        val body: GetCompetitionDetailsAwardResponse? = response.body()
        // Old rows are removed before the null checks, so a response without awards leaves the
        // container empty rather than showing stale rows.
        owner.view?.findViewById<LinearLayout>(R.id.layoutAwards)?.removeAllViews()
        // Awards are read by the keys "award1" to "awardN", where N is the map size. With three
        // entries, rows "# 1" to "# 3" show award1 to award3 with the cup drawables ic_cup1 to
        // ic_cup3.
        if (owner.context != null && body?.awards != null) {
            (1..body.awards.size).forEach { i: Int ->

                val inflated = owner.layoutInflater.inflate(R.layout.adapter_award, owner.view?.findViewById<LinearLayout>(R.id.layoutAwards), false)
                inflated.findViewById<TextView>(R.id.tvBosterUsername).text = "# $i"
                // throws if the fragment is no longer attached
                owner.requireContext()
                inflated.findViewById<TextView>(R.id.tvAward).text =
                    owner.getString(R.string.coins_formula, AppUtils.formatNumber(body.awards["award$i"]))
                inflated.findViewById<ImageView>(R.id.imgUserImage).visibility = View.GONE
                owner.view?.findViewById<LinearLayout>(R.id.layoutAwards)?.addView(inflated)

                // getIdentifier resolves the drawable by name at runtime and returns 0 when no
                // drawable has the name ic_cupN.
                val resId = owner.requireContext().resources.getIdentifier("ic_cup$i", "drawable", owner.requireContext().packageName)
                inflated.findViewById<ImageView>(R.id.imgCup).setImageResource(resId)
            }
        }
    }

    /**
     * The host activity is cast to ThemedActivity, which handles the error; nothing happens once
     * the fragment has no activity.
     */
    override fun onApiError(response: EnhancedResponse) {
        if (owner.activity != null) {
            (owner.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
