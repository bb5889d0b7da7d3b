/*
 * Backs a ladder list of CompetitionUser entries: getView inflates adapter_ladder for new rows,
 * caches a ViewHolder in the tag and calls bind. bind shows the points, username and a circular
 * avatar, and stripes the row background from theme attributes. It also wires the challenge icon
 * to CompetitionSubmitClick with this adapter and the entry.
 */
package app.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.ThemedActivity
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.CompetitionUser
import java.util.ArrayList

class LadderAdapter(@JvmField val activity: ThemedActivity, matchs: ArrayList<CompetitionUser>, val matchId: Int) :
    ArrayAdapter<CompetitionUser>(activity, R.layout.adapter_match, matchs) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /** @see ViewHolder **/
        val view: View
        val holder: ViewHolder

        // New rows are inflated and tagged with their holder; recycled rows reuse the holder
        // already in the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_ladder, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.bind(position)

        return view
    }

    inner class ViewHolder(view: View) {
        val pointsView = view.findViewById<TextView>(R.id.tvScore)
        val usernameView = view.findViewById<TextView>(R.id.tvUsername)
        val userImageView = view.findViewById<ImageView>(R.id.imgUser)
        val challengeImageView = view.findViewById<ImageView>(R.id.imgChallenge)
        val mainLayout = view.findViewById<LinearLayout>(R.id.layoutMain)

        fun bind(position: Int) {
            val item = getItem(position)
            pointsView.text = item?.points.toString()
            usernameView.text = item?.user?.username.toString()
            Glide.with(activity).load(item?.user?.image).circleCrop().into(userImageView)

            val value = TypedValue()
            // Odd positions take colorListLight and even ones colorListDark, so position 0 is dark
            // and position 3 is light. Because resolveRefs is true, value.data holds the resolved
            // color.
            activity.theme.resolveAttribute(if (position % 2 >= 1) R.attr.colorListLight else R.attr.colorListDark, value, true)
            mainLayout.setBackgroundColor(value.data)

            // The listener is rebuilt on each bind, so a recycled row always targets its current
            // entry.
            challengeImageView.setOnClickListener(CompetitionSubmitClick(0, this@LadderAdapter, item))
        }
    }
}
