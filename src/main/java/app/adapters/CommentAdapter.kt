/*
 * Shows comments in a list. getView inflates or reuses a row, keeps a CommentViewHolder in the
 * row's tag, and has it bind the comment at that position. bindComment fills in the text and
 * avatar, and sets the visibility of the remove button, divider and replies link. It then attaches
 * click listeners that get the comment, the activity, the holder and the adapter's settings.
 * showRemove and replyLimit are fixed at construction and passed unchanged into every binding.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.ThemedActivity
import app.listeners4.MiscClickListener
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Comment

class CommentAdapter(val activity: ThemedActivity, @JvmField val objects: ArrayList<Comment>, val showRemove: Boolean, val replyLimit: Int)
	: ArrayAdapter<Comment>(activity, R.layout.adapter_comment, objects) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: CommentViewHolder
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder is stored in the tag. A recycled row is assumed to carry a CommentViewHolder from
		// this same method.
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.adapter_comment, parent, false)
			holder = CommentViewHolder(view)
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as CommentViewHolder
		}
		holder.bind(position)
		return view
	}

	inner class CommentViewHolder(itemView: View) {
		@JvmField var position = 0
		val view = itemView

		fun bind(position: Int) {
			val item = getItem(position)
			// Top-level rows are bound with isReply false, so they keep their divider.
			bindComment(activity, view, item!!, showRemove, replyLimit, false)
		}

		/**
		 * Takes the target view and every setting as parameters, and looks its views up on each
		 * call instead of caching them. This lets it fill any view built from the comment layout,
		 * not only the holder's own row.
		 */
		fun bindComment(activity: ThemedActivity, itemView: View, comment: Comment, showRemove: Boolean, replyLimit: Int, isReply: Boolean) {
			val tvComment: TextView = itemView.findViewById(R.id.tvComment)
			val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
			val tvDate: TextView = itemView.findViewById(R.id.tvDate)
			val imgUserImage: ImageView = itemView.findViewById(R.id.imgUserImage)
			val tvReply: TextView = itemView.findViewById(R.id.tvReply)
			val layoutSeeReplies: LinearLayout = itemView.findViewById(R.id.layoutSeeReplies)
			val layoutReplies: LinearLayout = itemView.findViewById(R.id.layoutReplies)
			val layoutMain: LinearLayout = itemView.findViewById(R.id.layoutMain)
			val tvDivider: View = itemView.findViewById(R.id.tvDivider)
			val imgRemove: ImageView = itemView.findViewById(R.id.imgRemove)
			val imgReport: ImageView = itemView.findViewById(R.id.imgReport)

			tvComment.text = comment.comment
			tvUsername.text = comment.user?.username
			tvDate.text = comment.createdAt
			Glide.with(activity.applicationContext).load(comment.user?.image).circleCrop().into(imgUserImage)

			// The remove button is shown to the comment's author or when removing is allowed
			val user = comment.user
			val isOwner = user != null && user.id == App.preferences.getInt("userId", -1)
			// A comment with no user is never treated as the current user's. When no userId is
			// stored, the default -1 is what gets compared.
			if (!isOwner && !showRemove) {
				imgRemove.visibility = View.GONE
			} else {
				imgRemove.visibility = View.VISIBLE
			}
			if (isReply) {
				tvDivider.visibility = View.GONE
			} else {
				tvDivider.visibility = View.VISIBLE
			}
			// A null replies list counts as zero replies, so the link is hidden.
			if ((comment.replies?.size ?: 0) > 0) {
				layoutSeeReplies.visibility = View.VISIBLE
			} else {
				layoutSeeReplies.visibility = View.GONE
			}

			// Every listener is set again on each bind, so a recycled row does not keep the
			// handlers of the comment it showed before.
			layoutSeeReplies.setOnClickListener(ShowRepliesClickListener(comment, activity, layoutReplies, this, showRemove, replyLimit, layoutSeeReplies))
			imgUserImage.setOnClickListener(OpenCommentAuthorClickListener(this, activity, comment))
			tvUsername.setOnClickListener(OpenCommentAuthorClickListenerAlt(this, activity, comment))
			imgRemove.setOnClickListener(DeleteCommentClickListener(imgRemove, comment, activity, this@CommentAdapter))
			tvReply.setOnClickListener(ShowReplyBoxClickListener(this, comment, activity, layoutReplies, isReply, replyLimit, showRemove, layoutMain))
			imgReport.setOnClickListener(MiscClickListener(1, activity, comment))
		}

	}
}
