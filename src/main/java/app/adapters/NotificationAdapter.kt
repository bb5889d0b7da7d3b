/*
 * Shows notifications in one of two row layouts chosen by the notification's platform. Social rows
 * show the user, message, thumbnail and unseen marker; game rows show a title, message and
 * optional accept and reject buttons. getView recycles rows through a ViewHolder kept in the view
 * tag, and bind switches layouts and attaches click listeners. handleAction uses the notification
 * data type to pick the server call that answers an invitation or challenge. It hides the buttons,
 * shows a progress bar and enqueues the request with a callback that is given the holder and the
 * adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.callbacks.ToggleClickListener
import app.imageloader.AppUtils
import app.listeners.ThemedActivity
import app.network.ApiClient
import app.network.BosterApi
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Notification
import java.util.ArrayList

class NotificationAdapter(@JvmField val activity: ThemedActivity, objects: ArrayList<Notification?>) :
        ArrayAdapter<Notification?>(activity, R.layout.adapter_notification, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_notification, parent, false)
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
        private val messageText: TextView = itemView.findViewById(R.id.tvText)
        private val usernameText: TextView = itemView.findViewById(R.id.tvUsername)
        private val dateText: TextView = itemView.findViewById(R.id.tvDate)
        private val thumbnailView: ImageView = itemView.findViewById(R.id.imgThumbnail)
        private val userImageView: ImageView = itemView.findViewById(R.id.imgUserImage)
        private val newNotificationLayout: View = itemView.findViewById(R.id.layoutNewNotification)
        private val mainLayout: LinearLayout = itemView.findViewById(R.id.layoutMain)

        private val titleText: TextView = itemView.findViewById(R.id.tvTitle)
        private val message2Text: TextView = itemView.findViewById(R.id.tvText2)
        private val date2Text: TextView = itemView.findViewById(R.id.tvDate2)
        private val acceptButton: Button = itemView.findViewById(R.id.btnAccept)
        private val rejectButton: Button = itemView.findViewById(R.id.btnReject)
        private val gameLayout: LinearLayout = itemView.findViewById(R.id.layoutMain2)
        /**
         * These are public fields of the holder; handleAction hides and shows them, and the holder
         * that holds them is passed to each request callback.
         */
        @JvmField val progressBar: ProgressBar = itemView.findViewById(R.id.prgLoading)
        @JvmField val buttonsLayout: LinearLayout = itemView.findViewById(R.id.layoutButtons)

        fun bind(position: Int) {

            val notification = getItem(position)

            // A null item, or a platform that is neither social nor game, changes neither layout's
            // visibility, so a recycled row keeps what it showed last.
            if (notification?.platform == "social") {
                mainLayout.visibility = View.VISIBLE
                gameLayout.visibility = View.GONE

                messageText.text = notification.message

                usernameText.text = notification.actionUser?.username

                dateText.text = notification.createdAt2

                Glide.with(context)
                        .load(notification.actionUser?.image)
                        .circleCrop()
                        .into(userImageView)

                Glide.with(context)
                        .load(notification.target?.thumbnail)
                        .into(thumbnailView)

                // Only a seen value of 0 shows the marker. INVISIBLE rather than GONE keeps the
                // marker's space, so the row layout does not change size.
                newNotificationLayout.visibility = if (notification.seen == 0) View.VISIBLE else View.INVISIBLE

                userImageView.setOnClickListener(NotificationClick(0, this@NotificationAdapter, notification))
                mainLayout.setOnClickListener(NotificationLinkClick(1, notification, this@NotificationAdapter))

            } else if (notification?.platform == "game") {
                mainLayout.visibility = View.GONE
                gameLayout.visibility = View.VISIBLE

                titleText.text = notification.title
                message2Text.text = notification.message
                date2Text.text = notification.createdAt2

                // Buttons appear only for pending data. Otherwise they are hidden, so a recycled
                // row never shows buttons left from an earlier pending notification.
                if (notification.notifData != null && notification.notifData?.status == "pending") {
                    acceptButton.visibility = View.VISIBLE
                    rejectButton.visibility = View.VISIBLE

                    // Both listeners receive the holder and the notification, and they are rebuilt
                    // on each bind so they refer to the current row.
                    acceptButton.setOnClickListener(ToggleClickListener(2, this, notification))
                    rejectButton.setOnClickListener(MultiActionClickListener(0, this, notification))
                } else {
                    acceptButton.visibility = View.GONE
                    rejectButton.visibility = View.GONE
                }
            }

            // Both layouts get the background for this position, so whichever one bind left
            // visible is styled.
            AppUtils.applyAlternatingBackground(position, 1, activity, mainLayout)
            AppUtils.applyAlternatingBackground(position, 1, activity, gameLayout)

        }

        /**
         * Runs at most one request. clan_invitation matches on type alone, while team_invitation,
         * match_data and challenge also need status pending; any other data leaves the row
         * untouched. In every branch the notification's own id is sent as the invitation or match
         * id, and action is passed through unchanged.
         */
        fun handleAction(notification: Notification, action: String?) {
            if (notification.notifData?.type == "clan_invitation") {
                val invitationId: Int? = notification.id
                // Buttons are hidden and the spinner shown before enqueueing, so the user cannot
                // answer again while the request is in flight.
                buttonsLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                ApiClient.getInstance().getService().clanInvitationOperation(action, invitationId).enqueue(RejectActionCallback(this, this@NotificationAdapter))
            } else if (notification.notifData?.status == "pending" && notification.notifData?.type == "team_invitation") {
                val inviteId: Int? = notification.id
                buttonsLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                ApiClient.getInstance().getService().respondTeamInvitation(action, inviteId).enqueue(ReportActionCallback(this, this@NotificationAdapter))
            } else if (notification.notifData?.status == "pending" && notification.notifData?.type == "match_data") {
                val ladderMatchId: Int? = notification.id
                buttonsLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                ApiClient.getInstance().getService().respondLadderChallenge(action, ladderMatchId).enqueue(ProgressActionCallback(this, this@NotificationAdapter))
            } else if (notification.notifData?.status == "pending" && notification.notifData?.type == "challenge") {
                val matchId: Int? = notification.id
                buttonsLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                ApiClient.getInstance().getService().respondChallenge(action, matchId).enqueue(AcceptActionCallback(this, this@NotificationAdapter))
            }
        }

    }

}
