/*
 * Backs a clan member list: getView inflates adapter_clan_member only when no row can be recycled,
 * keeps a ClanMemberViewHolder in the row's tag and calls bind. bind fills the name, an
 * "R"-prefixed rank, a circular Glide avatar and the online icon from the User at that position.
 * It also decides whether the options button works from the role passed to the constructor, so
 * every row of one adapter gets the same choice.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ThemedActivity
import app.ui.competition.ClanMemberRemovalListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.User
import java.util.ArrayList

class ClanMemberAdapter(
    @JvmField val activity: ThemedActivity,
    members: ArrayList<User>,
    @JvmField val clanId: Int?,
    val role: Int?, memberListener: ClanMemberRemovalListener
) : ArrayAdapter<User>(
    activity,
    R.layout.adapter_clan_member, members
) {

    /**
     * The listener is stored under the OnMemberActionListener type. The assignment compiles only
     * because ClanMemberRemovalListener is that interface or extends it.
     */
    @JvmField val memberListener: OnMemberActionListener = memberListener

    interface OnMemberActionListener {
        fun onItemRemoved(id: Int)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /** @see ViewHolder **/
        val view: View
        val holder: ClanMemberViewHolder

        // New rows are inflated and keep their holder in the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_clan_member, parent, false)
            holder = ClanMemberViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ClanMemberViewHolder
        }

        holder.bind(position)

        return view
    }

    inner class ClanMemberViewHolder(view: View) {
        /** The adapter this row belongs to; the row's click listeners reach its clan id and context through it. */
        @JvmField val adapter: ClanMemberAdapter = this@ClanMemberAdapter
        val nameView = view.findViewById<TextView>(R.id.tvName)
        val rankView = view.findViewById<TextView>(R.id.tvRank)
        @JvmField val moreButton = view.findViewById<ImageView>(R.id.imgMore)
        val imageView = view.findViewById<ImageView>(R.id.imgImage)
        val onlineIcon = view.findViewById<ImageView>(R.id.imgIsOnline)
        val mainLayout = view.findViewById<View>(R.id.layoutMain)

        fun bind(position: Int) {
            val item = getItem(position)
            nameView.text = item?.username
            rankView.text = "R ${item?.clanRank}"

            Glide.with(context).load(item?.image).circleCrop().into(imageView)

            // Roles of 4 and up get the options listener. For example, role 5 sets it, while role
            // 3 or a null role hides the button.
            if (role != null && role >= 4) {
                moreButton.setOnClickListener(MemberOptionsClick(this, item, position))
            } else {
                moreButton.visibility = View.GONE
            }

            // Comparing with true hides the icon when either the item or its isOnline is null.
            if (item?.isOnline == true) {
                onlineIcon.visibility = View.VISIBLE
            } else {
                onlineIcon.visibility = View.GONE
            }
        }
    }
}
