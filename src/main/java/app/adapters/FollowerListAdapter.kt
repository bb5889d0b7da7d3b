/*
 * Lists users, each row showing a username and a round avatar. A FollowerViewHolder kept in the
 * row's tag binds the user at each position. The remove button is shown only when the adapter was
 * given an OnUserRemoveListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.callbacks3.ProductActionListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.User

class FollowerListAdapter(context: Context, objects: ArrayList<User>, @JvmField val listener: OnUserRemoveListener?) : ArrayAdapter<User>(context, R.layout.adapter_subscription_listview, objects) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

		val view: View
		val holder: FollowerViewHolder
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_subscription_listview, parent, false)
			holder = FollowerViewHolder(view)
			view.tag = holder
		} else {
			view = convertView
			// Assumes every recycled row was inflated here and carries a FollowerViewHolder.
			holder = convertView.tag as FollowerViewHolder
		}
		holder.bind(position)

		return view

	}

	inner class FollowerViewHolder(itemView: View) {
		internal val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
		internal val imgUserImage: ImageView = itemView.findViewById(R.id.imgUserImage)
		internal val layoutMain: View = itemView.findViewById(R.id.layoutMain)
		@JvmField val btnRemove: Button = itemView.findViewById(R.id.btnRemove)

		fun bind(position: Int) {
			val item = getItem(position)

			tvUsername.text = item?.username
			Glide.with(context).load(item?.image).circleCrop().into(imgUserImage)

			layoutMain.setOnClickListener(ProductActionListener(1, this@FollowerListAdapter, item))
			// Visibility is set in both branches so a recycled row matches this adapter's
			// listener. The click handler is attached even when the button is hidden.
			if (listener != null) {
				btnRemove.visibility = View.VISIBLE
			} else {
				btnRemove.visibility = View.GONE
			}
			btnRemove.setOnClickListener(OnUserSubmitClick(this, this@FollowerListAdapter, item))
		}


	}

	/**
	 * The callback type held in listener; whether it is present alone decides if rows offer the
	 * remove button.
	 */
	interface OnUserRemoveListener {
		fun onRemove(user: User)
	}




}
