/*
 * Shows products from a search as rows with a name, a price and a centre-cropped thumbnail, and
 * attaches a ReportOrProductClick to each row. getView reuses rows through a ViewHolder kept in
 * the view tag. bind reads the product at the position and fills the cached views.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Product
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity
import java.util.ArrayList

class NFTListAdapter(activity: SearchActivity, objects: ArrayList<Product?>) : ArrayAdapter<Product?>(activity, R.layout.adapter_nft_list, objects) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val holder: ViewHolder

        // Inflation and the holder's findViewById lookups happen once per new row; recycled rows
        // are only rebound.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_nft_list, parent, false)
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
        private val titleText: TextView = itemView.findViewById(R.id.tvTitle)
        private val priceText: TextView = itemView.findViewById(R.id.tvPrice)
        private val imageView: ImageView = itemView.findViewById(R.id.imgImage)

        private val mainView: View = itemView.findViewById(R.id.layoutMain)

        fun bind(position: Int) {
            val product = getItem(position)

            titleText.text = product?.name
            priceText.text = product?.price
            Glide.with(context)
                    .load(product?.thumbnail)
                    .centerCrop()
                    .into(imageView)

            // A fresh listener is set on each bind so the click carries the product now shown in
            // this row, which may be null.
            mainView.setOnClickListener(ReportOrProductClick(0, this@NFTListAdapter, product))

        }

    }
}
