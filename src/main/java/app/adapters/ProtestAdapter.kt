/*
 * Backs a protest list whose rows take one of two layouts depending on the protest's matchType.
 * getView inflates adapter_protest once per new row, caches a ViewHolder in the tag and calls
 * bind. For "match" protests, bind shows both players with their scores and avatars; for
 * "group_match" protests, it shows the description and wires the file, chat and resolve actions.
 * Both kinds then fill the single user slot, the match id, and a status text colored from a
 * resource named after statusColor.
 */
package app.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.listeners.ThemedActivity
import app.listeners3.MultiClickListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Protest
import java.util.ArrayList

class ProtestAdapter(@JvmField val activity: ThemedActivity, protest: ArrayList<Protest>) :
    ArrayAdapter<Protest>(activity, R.layout.adapter_protest, protest) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /** @see ViewHolder **/
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_protest, parent, false)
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
        val matchIdView = view.findViewById<TextView>(R.id.tvMatchId)
        @JvmField val statusView = view.findViewById<TextView>(R.id.tvStatus)
        val user1ImageView = view.findViewById<ImageView>(R.id.imgUser1)
        val user2ImageView = view.findViewById<ImageView>(R.id.imgUser2)
        val score1View = view.findViewById<TextView>(R.id.tvScore1)
        val score2View = view.findViewById<TextView>(R.id.tvScore2)
        val user1NameView = view.findViewById<TextView>(R.id.tvUser1)
        val user2NameView = view.findViewById<TextView>(R.id.tvUser2)
        val descView = view.findViewById<TextView>(R.id.tvDesc)
        val userImageView = view.findViewById<ImageView>(R.id.imgUser)
        val usernameView = view.findViewById<TextView>(R.id.tvUsername)
        val seeFileView = view.findViewById<TextView>(R.id.tvSeeFile)
        val chatButton = view.findViewById<Button>(R.id.btnChat)
        @JvmField val resolveButton = view.findViewById<Button>(R.id.btnResolve)
        @JvmField val resolveProgress = view.findViewById<ProgressBar>(R.id.prgResolve)
        val groupLayout = view.findViewById<LinearLayout>(R.id.layoutGroup)
        val usersLayout = view.findViewById<LinearLayout>(R.id.layoutUsers)
        val mainLayout = view.findViewById<LinearLayout>(R.id.layoutMain)
        @JvmField val owner: ProtestAdapter = this@ProtestAdapter

        fun bind(position: Int) {
            // A null item binds nothing, so the row keeps whatever the previous binding set.
            getItem(position)?.let { item ->
                val isMatch = item.matchType == "match"

                // Any matchType other than "match" or "group_match" leaves both layouts and their
                // listeners as the previous binding set them.
                if (isMatch) {
                    groupLayout.visibility = View.GONE
                    usersLayout.visibility = View.VISIBLE

                    user1NameView.text = item.match?.user1?.username
                    user2NameView.text = item.match?.user2?.username

                    score1View.text = item.score1
                    score2View.text = item.score2

                    Glide.with(context)
                        .load(item.match?.user1?.image)
                        .circleCrop()
                        .into(user1ImageView)
                    Glide.with(context)
                        .load(item.match?.user2?.image)
                        .circleCrop()
                        .into(user2ImageView)

                    // This unqualified ActionClickListener is a different class from the
                    // app.listeners4 one used for group rows.
                    mainLayout.setOnClickListener(ActionClickListener(0, this@ProtestAdapter, item))
                } else if (item.matchType == "group_match") {
                    groupLayout.visibility = View.VISIBLE
                    usersLayout.visibility = View.GONE

                    descView.text = item.desc
                    seeFileView.setOnClickListener(FileOpenClickListener(0, this@ProtestAdapter, item))
                    chatButton.setOnClickListener(MultiClickListener(2, this@ProtestAdapter, item))
                    // The resolve listener receives the holder itself rather than the adapter,
                    // which gives it the row's views along with owner.
                    resolveButton.setOnClickListener(ToggleClickListener(0, this, item))
                    // Resolve is offered only while status equals exactly "pending"; any other
                    // status, including null, hides the button.
                    if (item.status == "pending")
                        resolveButton.visibility = View.VISIBLE
                    else resolveButton.visibility = View.GONE
                    mainLayout.setOnClickListener(app.listeners4.ActionClickListener(2, this@ProtestAdapter, item))
                }

                // The single user slot shows whichever match user has item.userId; if neither
                // does, the slot is cleared.
                if (item.userId == item.match?.user1?.id) {
                    Glide.with(context).load(item.match?.user1?.image).circleCrop()
                        .into(userImageView)
                    usernameView.text = item.match?.user1?.username
                } else if (item.userId == item.match?.user2?.id) {
                    Glide.with(context).load(item.match?.user2?.image).circleCrop()
                        .into(userImageView)
                    usernameView.text = item.match?.user2?.username
                } else {
                    // Clearing cancels any Glide load still pending for this view, so an image
                    // requested by an earlier binding cannot land in the emptied slot.
                    Glide.with(context).clear(userImageView)
                    userImageView.setImageDrawable(null)
                    usernameView.text = null
                }

                // The match_id string is formatted with the protest's matchId as its argument.
                matchIdView.text = activity.getString(R.string.match_id, item.matchId)
                statusView.text = item.statusText
                try {
                    // The color is looked up by name, so a statusColor of "green" gives
                    // status_green. An unknown name makes getIdentifier return 0, and getColor
                    // then throws Resources.NotFoundException.
                    statusView.setTextColor(context.resources.getColor(context.resources.getIdentifier("status_" + (item.statusColor), "color", context.packageName)))
                } catch (e: Resources.NotFoundException) {
                    // When the color is missing, the status keeps its previous color, although its
                    // text has already been updated above.
                    e.printStackTrace()
                }
            }

        }
    }
}
