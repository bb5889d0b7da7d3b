/*
 * Lists matches in rows whose layout depends on two things: the showMatchId flag chosen at
 * construction and whether the match's competition type is team20. getView recycles rows through a
 * ViewHolder kept in the view tag. bind sets which sections are visible, fills them from the Match
 * and attaches a click handler. With showMatchId the row shows the match id and a status coloured
 * from resources; without it, the row shows game, console and either the competition name or the
 * round. Team20 matches show a tournament name and use ClickHandler, while other matches show the
 * players and use DetailsClickListener.
 */
package app.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickHandler
import app.ui.handlers.DetailsClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Match
import java.util.ArrayList

class MatchAdapter(val ctx: Context, matchs: ArrayList<Match>, val showMatchId: Boolean) : ArrayAdapter<Match?>(ctx, R.layout.adapter_match, matchs) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View?
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_match, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.bind(position)

        return view!!
    }

    inner class ViewHolder(itemView: View) {
        
        val gameIdText: TextView = itemView.findViewById<TextView>(R.id.tvGameId)
        val statusText: TextView = itemView.findViewById<TextView>(R.id.tvStatus)
        val gameText: TextView = itemView.findViewById<TextView>(R.id.tvGame)
        val typeText: TextView = itemView.findViewById<TextView>(R.id.tvType)
        val user1Text: TextView = itemView.findViewById<TextView>(R.id.tvUser1)
        val user2Text: TextView = itemView.findViewById<TextView>(R.id.tvUser2)
        val tournamentNameText = itemView.findViewById<TextView>(R.id.tvTornomentName)
        val matchDataLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutMatchData)
        val tournamentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutTornoment)
        val tournamentNameLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutTornomentName)
        val usersLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutUsers)

        val mainLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layoutMain)

        fun bind(position: Int) {
            val match = getItem(position)
            // A null item skips all binding and leaves the recycled row showing whatever it was
            // last bound to.
            match?.let {
                if (showMatchId) {
                    matchDataLayout.visibility = View.VISIBLE
                    tournamentLayout.visibility = View.GONE

                    gameIdText.text = ctx.getString(R.string.match_id, match.id)
                    statusText.text = match.statusText
                    try {
                        // The colour is found by name at runtime, so a statusColor of red looks up
                        // the color resource status_red. An unknown name gives id 0, getColor then
                        // throws NotFoundException, and the catch leaves the text in the colour it
                        // already had.
                        val colorResId = context.resources.getIdentifier("status_${match.statusColor}", "color", context.packageName)
                        val color = context.resources.getColor(colorResId)
                        statusText.setTextColor(color)
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    matchDataLayout.visibility = View.GONE
                    tournamentLayout.visibility = View.VISIBLE

                    gameText.text = ("${match.competition?.game?.name} ${match.competition?.console?.name}")
                    // For team20 competitions the type line shows the round through the round
                    // format string instead of the competition name.
                    typeText.text = if (match.competition?.type == "team20") {
                        ctx.getString(R.string.round, match.round)
                    } else {
                        match.competition?.name
                    }
                }

                // This check is independent of showMatchId, so each of the four combinations of
                // flag and type shows a different mix of sections.
                if (match.competition?.type == "team20") {
                    tournamentNameLayout.visibility = View.VISIBLE
                    usersLayout.visibility = View.GONE

                    tournamentNameText.text = match.competition?.name
                    // Team20 rows hide the players section and open through ClickHandler. Both
                    // branches pass 2 and the adapter along with the match.
                    mainLayout.setOnClickListener(ClickHandler(2, this@MatchAdapter, match))
                } else {
                    tournamentNameLayout.visibility = View.GONE

                    // Players are hidden unless user1 is present. user2Text is cleared when
                    // user2 is missing.
                    usersLayout.visibility = View.GONE
                    if (match.user1 != null) {
                        usersLayout.visibility = View.VISIBLE
                        user1Text.text = match.user1?.username
                        if (match.user2 != null) {
                            user2Text.text = match.user2?.username
                        } else {
                            user2Text.text = null
                        }
                    }

                    mainLayout.setOnClickListener(DetailsClickListener(2, this@MatchAdapter, match))
                }
            }
        }
    }
}
