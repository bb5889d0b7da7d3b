/*
 * Builds one promo tile from a JSON object: it sizes itself to a share of the screen width, takes
 * a color or drawable background, stacks an optional image above an optional caption, and hands
 * its "url" to FileOpenClickListener. A missing key throws JSONException, which is only logged, so
 * steps done before it stay applied: a promo without "url" still shows its image and label but
 * gets no click listener.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import app.adapters.FileOpenClickListener
import com.bumptech.glide.Glide
import org.json.JSONException
import org.json.JSONObject

class PromoBannerView(context: Context, promo: JSONObject, columns: Int, var margin: Int) : LinearLayout(context) {
    init {
        try {
            val wm = getContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Integer math: a 1080 px display, 3 columns and margin 12 give 1080 / 3 - 24 = 336
            // px, leaving room for the side margins set below.
            val width = wm.defaultDisplay.width / columns - (2 * margin)
            val params = TableRow.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Top and bottom get half the margin, so two stacked tiles show one full margin
            // between them; integer division turns margin 5 into 2.
            params.setMargins(margin, margin / 2, margin, margin / 2)
            layoutParams = params
            orientation = LinearLayout.VERTICAL
            val bgColor = promo.getString("bgColor")
            // A value containing '#' is parsed as a color; anything else is looked up by name as a
            // drawable in this app's package.
            if (bgColor.contains("#"))
                setBackgroundColor(Color.parseColor(bgColor))
            else
                setBackgroundResource(resources.getIdentifier(bgColor, "drawable", getContext().packageName))
            // load image
            val imageUrl = promo.getString("image")
            if (imageUrl != "") {
                val img = ImageView(getContext())
                img.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                Glide.with(getContext()).load(imageUrl).into(img)
                img.scaleType = ImageView.ScaleType.FIT_XY
                addView(img)
            }
            // label
            val label = promo.getString("label")
            if (label != "") {
                    val t_label = TextView(getContext())
                    t_label.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    t_label.text = label
                    t_label.gravity = Gravity.CENTER
                    t_label.setTextColor(0xffffffff.toInt())
                    t_label.isSingleLine = true
                    t_label.textSize = 12f
                    t_label.setPadding(3, 3, 3, 3)
                    // Translucent black behind white text keeps the caption readable over the
                    // image added above it.
                    t_label.setBackgroundColor(0x55000000)
                    addView(t_label)
            }
            // click url
            val url = promo.getString("url")
            setOnClickListener(FileOpenClickListener(1, this, url))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
