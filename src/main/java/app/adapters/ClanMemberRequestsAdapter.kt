/*
 * Shows pending clan membership requests as list rows, each with the requester's name, a circular
 * avatar and accept and reject buttons. getView recycles rows through a ViewHolder stored in the
 * view tag, and bind fills that holder from the User at the row's position. respond sends a
 * membership request operation through the shared API client. It hands the result to a
 * MemberAddCallback that is given this adapter and the row position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ThemedActivity
import app.network.ApiClient
import app.network.BosterApi
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.User
import java.util.ArrayList

class ClanMemberRequestsAdapter(@JvmField val activity: ThemedActivity,
                                members: ArrayList<User?>,
                                val clanId: Int?,
                                @JvmField val listener: ClanMemberAdapter.OnMemberActionListener): ArrayAdapter<User?>(activity, R.layout.adapter_clan_member, members) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val holder: ViewHolder

        // A new row is inflated only when there is no recycled view. Its holder is kept in the tag
        // so later reuse skips the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_clan_member_request, parent, false)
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
        private val nameText: TextView = itemView.findViewById(R.id.tvName)
        private val imageView: ImageView = itemView.findViewById(R.id.imgImage)
        private val acceptButton: Button = itemView.findViewById(R.id.btnAccept)
        private val rejectButton: Button = itemView.findViewById(R.id.btnReject)

        fun bind(position: Int) {
            val user = getItem(position)

            nameText.text = user?.username

            Glide.with(context)
                    .load(user?.image)
                    .circleCrop()
                    .into(imageView)

            // Listeners are replaced on every bind, so a recycled row acts on its current user and
            // position, not on the ones it showed before.
            acceptButton.setOnClickListener(AcceptUserClickListener(this, user, position))
            rejectButton.setOnClickListener(RejectUserClickListener(this, user, position))
        }

        fun respond(clanId: Int?, position: Int, action: String?) {
            ApiClient.getInstance().getService().clanMembershipRequestOperation(clanId, action, this@ClanMemberRequestsAdapter.clanId).enqueue(MemberAddCallback(this@ClanMemberRequestsAdapter, position))
        }

    }


}
