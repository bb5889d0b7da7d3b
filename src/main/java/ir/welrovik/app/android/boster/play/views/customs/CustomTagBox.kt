/*
 * Lets the user build a list of text tags from an inflated layout with the added rows, a
 * suggestion area and an input field. Typing in the input goes to a TagSearchWatcher, and the add
 * image goes to a MenuClickListener with code 7. Each addTagView call appends a row with a visible
 * delete image, empties the suggestions and clears the input, while setTags replaces all rows and
 * entries.
 */
package ir.welrovik.app.android.boster.play.views.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.MenuClickListener
import app.listeners3.ActionClickListener2
import app.widgets.TagSearchWatcher
import ir.welrovik.app.android.boster.play.R
import java.util.ArrayList

/**
 * Each added tag is a row in tagsLayout and an entry in tags. Existing rows are removed only by
 * setTags.
 */
class CustomTagBox(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
	@JvmField val tags = ArrayList<String>()
	@JvmField var tagsLayout: LinearLayout? = null
	@JvmField var suggestTagsLayout: LinearLayout? = null
	@JvmField var tagInput: CustomEditText? = null
	@JvmField var addTagImage: ImageView? = null

	init {
		val view = inflate(context, R.layout.custom_tag_box, this)
		tagsLayout = view.findViewById<View>(R.id.layoutTags) as LinearLayout
		suggestTagsLayout = view.findViewById<View>(R.id.layoutSugeestTags) as LinearLayout
		tagInput = view.findViewById<View>(R.id.cedtTag) as CustomEditText
		addTagImage = view.findViewById<View>(R.id.imgAddTag) as ImageView



		// Listeners are attached only when both tag layouts were found.
		if (tagsLayout != null && suggestTagsLayout != null) {
			tagInput?.edtText?.addTextChangedListener(TagSearchWatcher(this))
			addTagImage?.setOnClickListener(MenuClickListener(7, this))
		}

	}

	companion object{
		const val DefaultProp = 0x0
	}

	/**
	 * The argument must not be the tags list itself, because that list is cleared before the loop
	 * reads it.
	 */
	fun setTags(tags: ArrayList<String>) {
		tagsLayout!!.removeAllViews()
		this.tags.clear()
		for (i in 0 until tags.size) {
			addTagView(tags[i])
		}
	}


	fun addTagView(tag: String) {
		val inflater = LayoutInflater.from(context)
		val view = inflater.inflate(R.layout.adapter_tag, tagsLayout, false)
		val tagText: TextView = view.findViewById(R.id.tvTag)
		tagText.text = tag
		// There is no duplicate check, so the same text can be added twice.
		tags.add(tag)
		view.findViewById<ImageView>(R.id.imgDelete).visibility = View.VISIBLE
		view.findViewById<ImageView>(R.id.imgDelete).setOnClickListener(ActionClickListener2(2, view, this))

		tagsLayout?.addView(view)
		suggestTagsLayout?.removeAllViews()
		tagInput?.edtText?.setText("")
	}


	/**
	 * Returns the live list, not a copy, so a caller's changes alter the box's entries.
	 */
	fun getTags(): ArrayList<String> {
		return tags
	}
}
