/*
 * Lists players or teams with a name, a round image and an optional rank. Each row's
 * PlayerViewHolder, kept in the tag, binds the player at its position. It hides a missing or 1000
 * rank and makes only teams with an id clickable. It also shades rows in alternating blocks of
 * groupSize and shows the set-rank button only when rankFilter is given.
 */
package app.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.callbacks3.ShopActionListener
import app.callbacks3.ShopContactListener
import app.listeners.ThemedActivity
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Player

/**
 * groupSize must be at least 1, since the background step takes position modulo groupSize * 2.
 */
class PlayerAdapter(@JvmField val activity: ThemedActivity, players: ArrayList<Player>, val groupSize: Int = 1, val rankFilter: Int? = null)
	: ArrayAdapter<Player>(activity, R.layout.adapter_player, players) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: PlayerViewHolder
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_player, parent, false)
			holder = PlayerViewHolder(view)
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as PlayerViewHolder
		}
		holder.bind(position)
		return view
	}

	inner class PlayerViewHolder(itemView: View) {
		/** The adapter this holder belongs to, for the click listeners written in Java. */
		@JvmField val adapter: PlayerAdapter = this@PlayerAdapter
		internal val tvName: TextView = itemView.findViewById(R.id.tvName)
		internal val tvRank: TextView = itemView.findViewById(R.id.tvRank)
		internal val imgImage: ImageView = itemView.findViewById(R.id.imgImage)
		internal val btnSetRank: Button = itemView.findViewById(R.id.btnSetRank)
		internal val layoutMain: View = itemView.findViewById(R.id.layoutMain)

		fun bind(position: Int) {
			val currItem = getItem(position)
			tvName.text = currItem?.name
			Glide.with(context).load(currItem?.image).circleCrop().into(imgImage)
			// A rank of 1000 means "no rank"
			if (currItem?.rank != null && currItem.rank != 1000) {
				tvRank.visibility = View.VISIBLE
				// A rank of 7 shows as "# 7".
				tvRank.text = "# ${currItem.rank}"
			} else {
				tvRank.visibility = View.GONE
			}
			if (currItem?.isTeam == true && currItem.id != null) {
				layoutMain.setOnClickListener(ShopActionListener(1, currItem, this@PlayerAdapter))
			} else {
				// Clearing the listener keeps a recycled row from carrying a click handler left by
				// an earlier team.
				layoutMain.setOnClickListener(null)
			}

			// Rows alternate between dark and light backgrounds in blocks of groupSize
			val typedValue = TypedValue()
			val theme = activity.theme
			// With groupSize 2, position % 4 is 0 and 1 for positions 0 and 1 (dark), and 2 and 3
			// for positions 2 and 3 (light), then dark again from 4. With the default of 1 the
			// shading alternates every row.
			theme.resolveAttribute(if (position % (groupSize * 2) < groupSize) R.attr.colorListDark else R.attr.colorListLight, typedValue, true)
			layoutMain.setBackgroundColor(typedValue.data)

			if (rankFilter != null) {
				btnSetRank.visibility = View.VISIBLE
				// Only the button's visibility depends on rankFilter; its value is not read here.
				btnSetRank.setOnClickListener(ShopContactListener(1, this, currItem))
			} else {
				btnSetRank.visibility = View.GONE
			}
		}
	}
}
