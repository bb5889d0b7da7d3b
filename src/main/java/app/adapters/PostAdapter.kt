/*
 * Lists posts with a title, date, formatted duration, view count, author name and avatar, and a
 * thumbnail. A PostViewHolder stored in each row's tag binds the post at a position. It shows the
 * more button only to the post's author and attaches listeners for that button and for the row.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.callbacks3.ActionClickListener
import app.callbacks3.ItemClickListener
import app.imageloader.AppUtils
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Post

class PostAdapter(context: Context, objects: ArrayList<Post>)
	: ArrayAdapter<Post>(context, R.layout.adapter_post, objects) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: PostViewHolder
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_post, parent, false)
			holder = PostViewHolder(view)
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as PostViewHolder
		}
		holder.bind(position)
		return view
	}

	inner class PostViewHolder(itemView: View) {
		/** The adapter this holder belongs to, for the click listeners written in Java. */
		@JvmField val adapter: PostAdapter = this@PostAdapter
		internal val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
		internal val tvViews: TextView = itemView.findViewById(R.id.tvViews)
		internal val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
		internal val tvDate: TextView = itemView.findViewById(R.id.tvDate)
		internal val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
		internal val imgUser: ImageView = itemView.findViewById(R.id.imgUser)
		@JvmField val imgMore: ImageView = itemView.findViewById(R.id.imgMore)
		internal val imgThumbnail: ImageView = itemView.findViewById(R.id.imgThumbnail)
		internal val layoutMain: View = itemView.findViewById(R.id.layoutMain)

		fun bind(position: Int) {
			val post = getItem(position)
			tvTitle.text = post?.title
			tvDate.text = post?.createdAt
			// formatDuration gets null when the post is null.
			tvDuration.text = AppUtils.formatDuration(post?.duration)
			// A viewsCount of 42 shows as "42 Views".
			tvViews.text = "${post?.viewsCount} Views"
			tvUsername.text = post?.user?.username
			// These are two separate Glide requests: the author's avatar is cropped to a circle,
			// while the thumbnail is loaded as is.
			Glide.with(context).load(post?.user?.image).circleCrop().into(imgUser)
			Glide.with(context).load(post?.thumbnail).into(imgThumbnail)
			// Only the post's own author gets the "more" menu
			val user = post?.user
			// Owner means the post has a user whose id equals the stored userId. When no id is
			// stored, the default -1 is used.
			val isOwner = user != null && user.id == App.preferences.getInt("userId", -1)
            if (isOwner) {
                imgMore.visibility = View.VISIBLE
            } else {
                imgMore.visibility = View.GONE
            }
            // Both listeners are attached on every bind regardless of visibility. The more-button
            // listener gets the holder along with the adapter, the post and code 1.
            imgMore.setOnClickListener(ItemClickListener(this@PostAdapter, post, this, 1))
			layoutMain.setOnClickListener(ActionClickListener(1, this@PostAdapter, post))
		}
	}

}
