/*
 * Binds a list of Product entries into a RecyclerView grid, with an optional extra view placed
 * ahead of them. When that view exists, every RecyclerView position is shifted by one, so binding,
 * deleting and toggling all work with indexes into items. Each row shows the name, price, currency
 * icon, an optional basic price and discount, an activation toggle and a round thumbnail. Each row
 * also gets click listeners for open, edit, delete and activation, and the management controls
 * show only for products owned by currentUserId.
 */
package adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ItemClickListener2
import app.callbacks3.ProductActionListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Product
import java.util.ArrayList

/**
 * The listeners read items by the index given at bind time. columnCount divides the screen width
 * when thumbnails are sized.
 */
class ProductAdapter(@JvmField val items: ArrayList<Product>, private val footerView: View?, private val currentUserId: Int = -1, private val columnCount: Float = 2f) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * Example: five products plus an extra view give six positions.
         */
        return items.size + if (footerView != null) 1 else 0
    }

    // The extra view, when given, takes position 0 as view type 1
    override fun getItemViewType(position: Int): Int {
        if (footerView != null && position == 0) {
            return 1
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_product, parent, false)
            return ProductViewHolder(v)
        }
        // View type 1 wraps the same footerView instance every time, so its holder always shows
        // that one view.
        return ProductViewHolder(footerView!!)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, viewPosition: Int) {
        val holder = h as ProductViewHolder
        val context = h.itemView.context
        // Example: with the extra view present, viewPosition 3 maps to items[2]. For viewPosition
        // 0 the index is -1, but the type check below skips it.
        val position = viewPosition - if (footerView == null) 0 else 1
        if (getItemViewType(viewPosition) == 0) {
            val product = items[position]
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = product.name
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = product.price
            Glide.with(context).load(product.currencyIcon).into(holder.itemView.findViewById<ImageView>(R.id.imgPriceCurrency))
            // The toggle is checked only for the exact status string "active".
            holder.itemView.findViewById<ToggleButton>(R.id.toggleActivation).isChecked = product.status == "active"
            // Prices are compared as given, and any difference shows the basic price, its icon and
            // the discount. Both branches set visibility because a recycled holder keeps the
            // previous row's state.
            if (product.price != product.basicPrice) {
                holder.itemView.findViewById<TextView>(R.id.tvPriceBasic).text = product.basicPrice
                Glide.with(context).load(product.currencyIcon).into(holder.itemView.findViewById<ImageView>(R.id.imgBasicPriceCurrency))
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).text = context.getString(R.string.percent, product.discount?.toInt())
                holder.itemView.findViewById<TextView>(R.id.tvPriceBasic).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imgBasicPriceCurrency).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, still reserves these views' space in the layout.
                holder.itemView.findViewById<TextView>(R.id.tvPriceBasic).visibility = View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imgBasicPriceCurrency).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvDiscount).visibility = View.INVISIBLE
            }
            Glide.with(context).load(product.thumbnail).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(holder.itemView.findViewById<ImageView>(R.id.imgImage))
            holder.itemView.findViewById<LinearLayout>(R.id.layoutMain).setOnClickListener(ItemClickListener2(3, context, product))
            holder.itemView.findViewById<LinearLayout>(R.id.layoutEdit).setOnClickListener(ProductActionListener(2, context, product))
            // The delete and toggle listeners capture the index into items, not the adapter
            // position.
            holder.itemView.findViewById<TextView>(R.id.layoutDelete).setOnClickListener(DeleteProductListener(this, context, position))
            holder.itemView.findViewById<ToggleButton>(R.id.toggleActivation).setOnClickListener(ToggleActivationListener(this, position))
            // The null check keeps management controls hidden for products with no owner id.
            if (product.userId != null && product.userId == currentUserId) {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutManagement).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.layoutDelete).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.layoutManagement).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.layoutDelete).visibility = View.GONE
            }
            // Square image sized to the screen width split into columns
            val padding: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.resources?.displayMetrics).toInt()
            // Example: a 1080-pixel display, two columns and 20 dp at density 3 (60 px) give 1080
            // / 2 - 60 = 480 px on each side.
            val width = ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width / columnCount - padding).toInt()
            holder.itemView.findViewById<ImageView>(R.id.imgImage).layoutParams = FrameLayout.LayoutParams(width, width)
            val isNft = product.isNft
            // Only an isNft of 1 shows the marker; null or any other value hides it.
            if (isNft != null && isNft == 1) {
                holder.itemView.findViewById<ImageView>(R.id.imgNft).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgNft).visibility = View.GONE
            }
        }
    }
}
