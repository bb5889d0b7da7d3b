/*
 * Turns a bracket response into pages for the owner fragment's bracket viewer. Each inner list of
 * matches becomes an ItemList of Sections, and each Section pairs the two players with their
 * scores. The passed-in loading dialog is dismissed on any response or failure after the
 * ApiErrorHandler base runs. Errors go to the host activity when it is a ThemedActivity.
 */
package app.ui.competition

import retrofit2.Call
import retrofit2.Response
import app.listeners.ThemedActivity
import app.model.ItemList
import app.model.LabeledValue
import app.model.Section
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Match
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsBracketResponse

class BracketCallback(private val progress: LoadingDialog?, private val owner: CompetitionBracketFragment) : ApiErrorHandler<GetCompetitionDetailsBracketResponse>() {

    override fun onResponse(call: Call<GetCompetitionDetailsBracketResponse>, response: Response<GetCompetitionDetailsBracketResponse>) {
        super.onResponse(call, response)
        progress?.dismiss()
    }

    override fun onFailure(call: Call<GetCompetitionDetailsBracketResponse>, t: Throwable) {
        super.onFailure(call, t)
        progress?.dismiss()
    }

    override fun onApiSuccess(response: Response<GetCompetitionDetailsBracketResponse>) {
        // The fragment must be attached, because the section titles are read with getString.
        if (!owner.isAdded) return
        val body: GetCompetitionDetailsBracketResponse? = response.body()
        if (body?.matches != null) {
            val itemLists: ArrayList<ItemList> = arrayListOf()
            // body.matches is walked as a list of lists: each element is cast to ArrayList, and
            // each inner element is cast to Match.
            for (list: Any? in body.matches) {
                val l = list as ArrayList<*>
                val subList = arrayListOf<Section>()
                for (any in l) {
                    val m = any as Match

                    // a user with id 0 is an empty slot
                    val user1_image = if (m.user1?.id != 0) { "${m.user1?.image}" } else ""
                    val user1_username = if (m.user1?.id != 0) { "${m.user1?.username}" } else ""
                    val user2_image = if (m.user2?.id != 0) { "${m.user2?.image}" } else ""
                    val user2_username = if (m.user2?.id != 0) { "${m.user2?.username}" } else ""
                    // Scores stay blank while a match is pending or started. For a finished match
                    // where user1 has id 5 and the name "ali", user2 has id 0, and the scores are
                    // 2 and 0, the section holds ("ali", "2", image) and ("", "0", "").
                    val score1 = if (m.status == "pending" || m.status == "started") "" else "${m.score1}"
                    val score2 = if (m.status == "pending" || m.status == "started") "" else "${m.score2}"
                    val item1 = LabeledValue(user1_username, score1, user1_image)
                    val item2 = LabeledValue(user2_username, score2, user2_image)

                    // Round 999 gets the ranking string as its title and round 1000 gets the final
                    // string; any other round has no title.
                    val section =
                        if (m.round == 999) Section(item1, item2, owner.getString(R.string.ranking))
                        else if (m.round == 1000) Section(item1, item2, owner.getString(R.string.final1))
                        else Section(item1, item2)
                    subList.add(section)
                }
                val itemList = ItemList(subList)
                itemLists.add(itemList)
            }
            val bracketViewer = owner.bracketColors
            // The viewer's items are reset to a new empty list before the rounds are added, and
            // setupViewPager runs only after they are in place.
            bracketViewer?.setItems(arrayListOf())
            bracketViewer?.getItems()?.addAll(itemLists)
            bracketViewer?.setupViewPager()
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        val activity = owner.activity
        if (activity != null && activity is ThemedActivity)
            activity.handleErrorResponse(response)
    }

}
