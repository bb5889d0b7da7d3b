/*
 * Backs the tag results list for a SearchActivity: getView inflates adapter_tag_list for new rows,
 * caches a ViewHolder in the tag and calls bind. bind sets the tag text and the row's click
 * listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.auth.ActionClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Tag
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity
import java.util.ArrayList

class TagListAdapter(activity: SearchActivity, objects: ArrayList<Tag>) :
    ArrayAdapter<Tag>(activity, R.layout.adapter_tag_list, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /** @see ViewHolder **/
        val view: View
        val holder: ViewHolder

        // New rows are inflated and tagged with their holder; recycled rows reuse that holder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_tag_list, parent, false)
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
        val tagView = view.findViewById<TextView>(R.id.tvTag)
        val mainLayout = view.findViewById<View>(R.id.layoutMain)

        fun bind(position: Int) {
            val item = getItem(position)
            tagView.text = item?.tag
            // This is the app.auth ActionClickListener, built with code 1, this adapter and the
            // possibly null item, and replaced on every bind.
            mainLayout.setOnClickListener(ActionClickListener(1, this@TagListAdapter, item))
        }
    }
}
