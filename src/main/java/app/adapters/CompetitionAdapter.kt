/*
 * Lists competitions. getView reuses or inflates a row whose CompetitionViewHolder, kept in the
 * view's tag, finds the row's views once and fills them from the item at each position. The status
 * color is looked up by resource name at bind time. A click on the row hands the adapter and the
 * item to ItemClickListener2.
 */
package app.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks3.ItemClickListener2
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Competition

class CompetitionAdapter(context: Context?, items: ArrayList<Competition>)
	:ArrayAdapter<Competition>(context, R.layout.adapter_competition, items) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: CompetitionViewHolder
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_competition, parent, false)
			holder = CompetitionViewHolder(view)
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as CompetitionViewHolder
		}
		holder.bind(position)
		return view
	}

	inner class CompetitionViewHolder(itemView: View) {
		/**
		 * These views are found once, when the holder is built, and recycled rows reuse the same
		 * references on every later bind.
		 */
		internal val tvName: TextView = itemView.findViewById(R.id.tvName)
		internal val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
		internal val tvType: TextView = itemView.findViewById(R.id.tvType)
		internal val tvAward1: TextView = itemView.findViewById(R.id.tvAward1)
		internal val tvSignupCost: TextView = itemView.findViewById(R.id.tvSignupCost)
		internal val imgImage: ImageView = itemView.findViewById(R.id.imgImage)
		internal val layoutMain: LinearLayout = itemView.findViewById(R.id.layoutMain)

		fun bind(position: Int) {
			val item = getItem(position)
			tvName.text = item?.name
			tvType.text = item?.typeText
			tvStatus.text = item?.statusText
			tvSignupCost.text = item?.cost
			tvAward1.text = item?.award1.toString()

			// Status text color comes from a color resource named "status_<statusColor>"
			try {
				// For a statusColor of "red" this resolves status_red. When no color resource has
				// that name, getIdentifier yields 0 and getColor throws
				// Resources.NotFoundException. The catch then leaves the text color unchanged and
				// binding goes on.
				val statusColor = context.resources.getColor(context.resources.getIdentifier("status_${item!!.statusColor}", "color", context.packageName))
				tvStatus.setTextColor(statusColor)
			} catch (e: Resources.NotFoundException) {
				e.printStackTrace()
			}

			// Loading into the same ImageView replaces the request made for the item this row
			// showed earlier.
			Glide.with(context).load(item?.image).into(imgImage)
			layoutMain.setOnClickListener(ItemClickListener2(2, this@CompetitionAdapter, item))
		}

	}

}
