/*
 * Shows one competition's details and the actions the current user may take on it. refresh reads
 * competitionId from the fragment arguments and calls loadCompetitionDetails. That method shows a
 * loading dialog, requests the competition's main data, fills the text views and the capacity
 * gauge, and hands the competition to the host activity when it implements
 * CompetitionLoadedListener. It then chooses between the register button and the owner's start,
 * edit and end controls. Click handling is passed to listener classes by action code.
 * CompetitionStartCallback and CompetitionFinishCallback dismiss loadingView and call
 * loadCompetitionDetails again, so the screen is rebuilt after each owner action.
 */
package app.ui.competition

import app.listeners3.ActionClickListener
import app.listeners.ThemedActivity as EnhancedActivity
import app.competition.FragmentTabAdapter
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.callbacks.ActionClickListener2
import app.adapters.MultiActionClickListener
import app.callbacks3.ShopActionListener
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMainResponse
import ir.welrovik.app.android.boster.play.views.customs.CircleProgressbar
import app.listeners2.ScreenActionListener
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import retrofit2.Call
import retrofit2.Response
import app.widgets.LoadingDialog

class CompetitionRegisterFragment : Fragment(), FragmentTabAdapter.Refreshable {

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. Results are handed to ResultRefreshCallback.
     */
    @JvmField val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResultRefreshCallback(this))
    /**
     * Stays null until refresh sets it, and is passed to getCompetitionMain unchanged.
     */
    @JvmField var competitionId: Int? = null
    /**
     * Holds the dialog from the most recent load; this fragment's request callbacks and the start
     * and finish callbacks dismiss it.
     */
    @JvmField var loadingView: LoadingDialog? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadCompetitionDetails() {
        // Every call stores a fresh dialog in loadingView, anchored on layoutRoot when a view
        // exists.
        loadingView = LoadingDialog.Factory.show(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot), false)
        ApiClient.getInstance().getService().getCompetitionMain(competitionId)
            .enqueue(object : ApiErrorHandler<GetCompetitionDetailsMainResponse>() {
                override fun onResponse(call: Call<GetCompetitionDetailsMainResponse>, response: Response<GetCompetitionDetailsMainResponse>) {
                    super.onResponse(call, response)
                    loadingView?.dismiss()
                }

                override fun onFailure(call: Call<GetCompetitionDetailsMainResponse>, t: Throwable) {
                    super.onFailure(call, t)
                    loadingView?.dismiss()
                }

                // Nothing is updated unless both the body and its competition are present; because
                // every lookup goes through view?, a reply that arrives after the view is
                // destroyed changes nothing.
                override fun onApiSuccess(response: Response<GetCompetitionDetailsMainResponse>) {
                    val body = response.body()
                    val competition = body?.competition
                    if (body != null && competition != null) {
                        if (activity is CompetitionLoadedListener) {
                            (activity as CompetitionLoadedListener).onCompetitionLoaded(competition)
                        }
                        view?.findViewById<TextView>(R.id.tvStartDate)?.text = competition.startDate
                        view?.findViewById<TextView>(R.id.tvEndDate)?.text = competition.endDate
                        view?.findViewById<TextView>(R.id.tvStatus)?.text = competition.statusText
                        // StringBuilder.append(null) writes the text "null", so a game named Chess
                        // with no console shows "Chess null".
                        view?.findViewById<TextView>(R.id.tvGame)?.text = StringBuilder().append(competition.game?.name).append(' ').append(competition.console?.name).toString()
                        view?.findViewById<TextView>(R.id.tvType)?.text = competition.typeText
                        view?.findViewById<TextView>(R.id.tvCost)?.text = getString(R.string.coins_formula, competition.cost)
                        view?.findViewById<TextView>(R.id.tvUser)?.text = competition.user?.username

                        val tvRules = view?.findViewById<TextView>(R.id.tvRules)
                        competition.rules?.let {
                            // The two-argument Html.fromHtml exists only from API 24 (N), so older
                            // devices use the one-argument form; a null rules value leaves the
                            // previous text in place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvRules?.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                            } else {

                                tvRules?.text = Html.fromHtml(it)
                            }
                        }

                        val tvDesc = view?.findViewById<TextView>(R.id.tvDesc)
                        competition.description?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvDesc?.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                            } else {

                                tvDesc?.text = Html.fromHtml(it)
                            }
                        }

                        // For example, filledCapacityCount 12 and capacity 20 give "12/20".
                        view?.findViewById<CircleProgressbar>(R.id.circleProgressbar)?.setText(body.filledCapacityCount.toString() + "/" + competition.capacity)
                        view?.findViewById<CircleProgressbar>(R.id.circleProgressbar)?.setText2("capacity" )

                        // A missing percent leaves the gauge's progress as it was.
                        body.filledCapacityPercent?.let {
                            view?.findViewById<CircleProgressbar>(R.id.circleProgressbar)?.setprogress(it.toInt())
                        }

                        // Because && binds tighter than ||, "pending" opens registration for any
                        // type, while "started" opens it only for "ladder". The !! checks run only
                        // after the earlier conditions hold, and then both counts must be
                        // non-null. For example, not signed up, started, ladder, capacity 16 and
                        // filled 15 shows Register.
                        if (body.userSignedUp == false && (competition.status == "pending" || competition.status == "started" && competition.type == "ladder") && competition.capacity!! > body.filledCapacityCount!!) {
                            view?.findViewById<Button>(R.id.btnRegister)?.text = getString(R.string.register)
                            view?.findViewById<Button>(R.id.btnRegister)?.setOnClickListener(MultiActionClickListener(1, this@CompetitionRegisterFragment, competition))
                        } else {
                            // userSignedUp != false also matches null, so an unknown sign-up state
                            // is treated like a registered one. A user who is not registered, on a
                            // closed or full competition, gets no button at all.
                            if (body.userSignedUp != false && "team20" == competition.type) {
                                view?.findViewById<Button>(R.id.btnRegister)?.text = getString(R.string.you_already_registered_team)
                                view?.findViewById<Button>(R.id.btnRegister)?.setOnClickListener(ShopActionListener(2, this@CompetitionRegisterFragment, body))
                            } else if (body.userSignedUp != false) {
                                view?.findViewById<Button>(R.id.btnRegister)?.text = getString(R.string.you_already_registered)
                            } else {
                                view?.findViewById<Button>(R.id.btnRegister)?.visibility = View.GONE
                            }
                        }

                        // Controls appear only for the competition's creator, matched against the
                        // stored "userId" preference (default -1), and only until it is finished.
                        // Any other unfinished status keeps the three buttons' earlier visibility.
                        if (competition.userId != null && competition.userId == App.getPreferences().getInt("userId", -1) && competition.status != "finished") {
                            view?.findViewById<LinearLayout>(R.id.layoutControl)?.visibility = View.VISIBLE
                            if (competition.status == "pending") {
                                view?.findViewById<Button>(R.id.btnStart)?.visibility = View.VISIBLE
                                view?.findViewById<Button>(R.id.btnEdit)?.visibility = View.VISIBLE
                                view?.findViewById<Button>(R.id.btnEnd)?.visibility = View.GONE
                            } else if (competition.status == "started") {
                                view?.findViewById<Button>(R.id.btnStart)?.visibility = View.GONE
                                view?.findViewById<Button>(R.id.btnEdit)?.visibility = View.GONE
                                view?.findViewById<Button>(R.id.btnEnd)?.visibility = View.VISIBLE
                            }
                        } else {
                            view?.findViewById<LinearLayout>(R.id.layoutControl)?.visibility = View.GONE
                        }

                        // Listeners are attached whether or not the buttons are visible.
                        view?.findViewById<Button>(R.id.btnStart)?.setOnClickListener(ActionClickListener2(7, this@CompetitionRegisterFragment))
                        view?.findViewById<Button>(R.id.btnEdit)?.setOnClickListener(ActionClickListener(1, this@CompetitionRegisterFragment, competition))
                        view?.findViewById<Button>(R.id.btnEnd)?.setOnClickListener(ScreenActionListener(6, this@CompetitionRegisterFragment))
                    }
                }

                override fun onApiError(response: EnhancedResponse?) {
                    if (activity != null) {
                        (activity as EnhancedActivity).handleErrorResponse(response)
                    }
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_competition_register, container, false)
    }

    /**
     * requireArguments throws if no arguments were set, and getInt gives 0 when the
     * "competitionId" key is missing.
     */
    override fun refresh() {
        competitionId = requireArguments().getInt("competitionId")
        loadCompetitionDetails()
    }

    /**
     * Implemented by a host activity that wants the loaded competition; the fragment checks for it
     * before each call.
     */
    interface CompetitionLoadedListener {
        fun onCompetitionLoaded(competition: Competition?)
    }

    companion object {
        const val UNSET_FLAG: Int = 0
    }
}
