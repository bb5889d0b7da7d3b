/*
 * Shows clans in the search screen, one row per clan with its name and a circle-cropped icon.
 * getView inflates a row only when no recycled view is given, keeps the row's child views in a
 * ViewHolder stored in the view's tag, then binds the item at the position; a row click goes to a
 * DispatchClickListener with code 1.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.listeners.DispatchClickListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Clan
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity

class ClanListAdapter(activity: SearchActivity?, objects: ArrayList<Clan>) : ArrayAdapter<Clan>(activity, R.layout.adapter_shop_listview, objects) {
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

		lateinit var view: View
		lateinit var viewHolder: ViewHolder
		if (convertView == null) {

			view = LayoutInflater.from(context)
					.inflate(R.layout.adapter_shop_listview, parent, false)

			viewHolder = ViewHolder(view)

			view.tag = viewHolder
		} else {
			view = convertView

			viewHolder = view.tag as ViewHolder
		}

		viewHolder.bind(position)

		return view
	}

	inner class ViewHolder(view: View) {
		val tvColor: TextView = view.findViewById(R.id.tvName)
		val imgImage: ImageView = view.findViewById(R.id.imgImage)
		val mainLayout: View = view.findViewById(R.id.layoutMain)

		fun bind(position: Int) {
			val clan = getItem(position)
			tvColor.text = clan?.name
			Glide.with(context).load(clan?.icon).circleCrop().into(imgImage)
			// Set again on every bind so that a recycled row reports the clan now at its position.
			mainLayout.setOnClickListener(DispatchClickListener(1, this@ClanListAdapter, clan))
		}
	}
}
