/*
 * Starts PostsListActivity filtered by the tag clicked in the post details screen, passing its id
 * and text as tagId and tagName.
 */
package app.listeners3

import android.content.Intent
import com.greenfrvr.hashtagview.HashtagView
import ir.welrovik.app.android.boster.play.models.Tag
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity

class PostTagClickListener(val activity: PostDetailsActivity) : HashtagView.TagsClickListener {
	override fun onItemClicked(data: Any?) {
		// Each item in the HashtagView must be a Tag, or this cast throws.
		val tag = data as Tag
		val intent = Intent(activity, PostsListActivity::class.java)
		intent.putExtra("tagId", tag.id)
		intent.putExtra("tagName", tag.tag)
		activity.startActivity(intent)
	}
}
