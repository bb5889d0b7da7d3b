/*
 * Supplies ViewPager pages, each showing one image URL. In full-size mode the bitmap loads through
 * ScaledBitmapTarget. That target fits the image to the screen width at the bitmap's own aspect
 * ratio and records the height in pageHeights. The pager is resized to the current page's height
 * when that page's load finishes, and again whenever that page is selected. In the other mode each
 * image gets a fixed two-thirds-of-width height and is center-cropped.
 */
package app.competition

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import java.util.ArrayList

class ImagePagerAdapter(private val items: ArrayList<String>, private val fullSize: Boolean, private val viewPager: ViewPager) : androidx.viewpager.widget.PagerAdapter() {

    // Scaled heights of the loaded full-size pages, by position
    private val pageHeights = HashMap<Int, Int>()

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A page whose load has not finished has no height yet, so the pager keeps its
                // size until onResourceReady finds that page current. The pager's width is kept.
                pageHeights[position]?.let { viewPager.layoutParams = FrameLayout.LayoutParams(viewPager.layoutParams.width, it) }
            }
        })
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the page view itself as the key object.
        return view == o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.adapter_image_pager, container, false)
        val img = view.findViewById<ImageView>(R.id.img)
        val url = items[position]
        val w = (container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        if (fullSize) {
            // The tag carries the position to the target, which reads it back when the bitmap
            // arrives.
            img.tag = position
            Glide.with(container.context).asBitmap().load(url).into(ScaledBitmapTarget(w, img, this))
        } else {
            // Example: a 1080-pixel display gives a 720-pixel-high image.
            img.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (w.toFloat() * 2 / 3).toInt())
            Glide.with(container.context).load(url).centerCrop().into(img)
        }
        // The view is added here and removed in destroyItem() using the same returned object.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

    // Sizes the image and the pager to the bitmap's aspect ratio at the given width
    class ScaledBitmapTarget(private val width: Int, private val imageView: ImageView, private val adapter: ImagePagerAdapter) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
        override fun onLoadCleared(drawable: Drawable?) = Unit

        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            // The float multiplication comes first so the ratio is not truncated. For example,
            // width 1080 and an 800 by 600 bitmap give 1080 * 600 / 800 = 810.
            val scaledHeight = (width.toFloat() * resource.height / resource.width).toInt()
            imageView.layoutParams = LinearLayout.LayoutParams(width, scaledHeight)
            // Each finished load records its height; only the current page resizes the shared
            // pager.
            val position = imageView.tag as Int
            adapter.pageHeights[position] = scaledHeight
            if (position == adapter.viewPager.currentItem) {
                adapter.viewPager.layoutParams = FrameLayout.LayoutParams(width, scaledHeight)
            }
            imageView.setImageBitmap(resource)
        }
    }
}
