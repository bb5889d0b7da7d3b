/*
 * Backs the shop results list for a SearchActivity: getView inflates adapter_shop_listview for new
 * rows, caches a ViewHolder in the tag and calls bind. bind shows the shop name and a circular
 * Glide image.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.auth.StepClickListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Shop
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity
import java.util.ArrayList

class ShopListAdapter(activity: SearchActivity, objects: ArrayList<Shop>) :
    ArrayAdapter<Shop>(activity, R.layout.adapter_shop_listview, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /** @see ViewHolder **/
        val view: View
        val holder: ViewHolder

        // Only a missing convertView costs an inflate; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.adapter_shop_listview, parent, false)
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
        val nameView = view.findViewById<TextView>(R.id.tvName)
        val imageView = view.findViewById<ImageView>(R.id.imgImage)
        val mainLayout = view.findViewById<View>(R.id.layoutMain)

        fun bind(position: Int) {
            val item = getItem(position)
            nameView.text = item?.name

            // circleCrop crops the loaded image into a circle before it is placed in imageView.
            Glide.with(context).load(item?.image).circleCrop()
                .into(imageView)

            // The whole row is the click target. StepClickListener gets code 1, this adapter and
            // the item, which can be null.
            mainLayout.setOnClickListener(StepClickListener(1, this@ShopListAdapter, item))
        }
    }
}
