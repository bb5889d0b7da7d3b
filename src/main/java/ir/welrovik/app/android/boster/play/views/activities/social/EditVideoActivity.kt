/*
 * Hosts the video editor screen. It loads the paths from the videos extra into videoPaths, shows
 * them as horizontal thumbnails, and plays the tapped one, which also becomes currentVideo. Tool
 * buttons act on currentVideo: they open an editing dialog fragment with the path under the video
 * key, or a confirm dialog for removing or muting, and show a toast when nothing is selected.
 * onVideoReplaced swaps an edited path into videoPaths. The done and close buttons are handled by
 * ActionClickListener, which reads videoPaths.
 */
package ir.welrovik.app.android.boster.play.views.activities.social

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.welrovik.app.android.boster.play.views.fragments.editor.tools.TextFragment
import ir.welrovik.app.android.boster.play.views.fragments.editor.tools.SpeedFragment
import ir.welrovik.app.android.boster.play.views.fragments.editor.tools.VoiceFragment
import ir.welrovik.app.android.boster.play.views.fragments.editor.tools.StickerFragment
import ir.welrovik.app.android.boster.play.views.fragments.editor.tools.TrimFragment
import ir.welrovik.app.android.boster.play.views.adapters.editor.VideoThumbAdapter
import ir.welrovik.app.android.boster.play.views.dialogs.ConfirmDialog
import ir.welrovik.app.android.boster.play.VideoChangeListener

import androidx.appcompat.app.AppCompatActivity

import cn.jzvd.Jzvd

import e0.p.a.a
import e0.p.a.b_2

import ir.welrovik.app.android.boster.play.R


class EditVideoActivity : AppCompatActivity(), VideoChangeListener {

    /**
     * Stays null until a thumbnail is tapped, and every tool either checks it or unwraps it with
     * !!.
     */
    var currentVideo: String? = null
    /**
     * The order of this list is the merge order ActionClickListener uses on done, and the
     * thumbnail adapter is built from this list.
     */
    var videoPaths: ArrayList<String> = ArrayList()
    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * onCreate.
     */
    private val rcVideos: RecyclerView get() = findViewById(R.id.rcVideos)
    private val player: cn.jzvd.JzvdStd get() = findViewById(R.id.player)
    private val tvRemove: View get() = findViewById(R.id.tvRemove)
    private val tvTrim: View get() = findViewById(R.id.tvTrim)
    private val tvCrop: View get() = findViewById(R.id.tvCrop)
    private val tvSplit: View get() = findViewById(R.id.tvSplit)
    private val tvSpeed: View get() = findViewById(R.id.tvSpeed)
    private val tvText: View get() = findViewById(R.id.tvText)
    private val tvVoice: View get() = findViewById(R.id.tvVoice)
    private val tvMute: View get() = findViewById(R.id.tvMute)
    private val tvSticker: View get() = findViewById(R.id.tvSticker)
    private val imgDone: View get() = findViewById(R.id.imgDone)
    private val imgClose: View get() = findViewById(R.id.imgClose)

    companion object {
        @JvmStatic
        fun muteVideo(act: EditVideoActivity) {
            val dialog = ProgressDialog.show(
                act,
                act.getString(R.string.muting_video_title),
                act.getString(R.string.loading_please_wait), true, false
            )
            val newPath = b_2.a(act, "VIDEO")
            val oldPath: String = act.currentVideo!!
            val command = arrayOf("-i", oldPath, "-an", "-preset", "ultrafast", newPath)
            val finished = MuteFinishedCallback(act, newPath, dialog)
            val ffmpegRunner = a()

            ffmpegRunner.a(act, command, finished)
        }
    }

    /**
     * oldVideo must be in videoPaths; otherwise indexOf returns -1 and the set throws
     * IndexOutOfBoundsException. With duplicate paths, only the first match is replaced, and
     * currentVideo keeps the old path.
     */
    override fun onVideoReplaced(oldVideo: String, newVideo: String) {
        videoPaths[videoPaths.indexOf(oldVideo)] = newVideo
        // The adapter is told to redraw so the thumbnail strip matches the changed list.
        rcVideos.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // While Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    /**
     * One listener serves all tool buttons and branches on the clicked view id. With no thumbnail
     * selected, any tool only shows the alert toast.
     */
    val toolClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (currentVideo != null) {
                when (v!!.id) {
                    // Removing asks for confirmation first, and DeleteConfirmed receives the
                    // activity.
                    R.id.tvRemove -> ConfirmDialog(
                        this@EditVideoActivity
                    ).show(
                        R.string.delete_video_title,
                        R.string.delete_video_alert,
                        DeleteConfirmed(this@EditVideoActivity)
                    )
                    R.id.tvTrim -> {
                        val video = currentVideo!!
                        val fragment = TrimFragment()
                        val bundle = Bundle()
                        bundle.putString("video", video)
                        fragment.arguments = bundle
                        // With isCancelable false, neither back nor an outside touch dismisses the
                        // fragment.
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, null)
                    }
                    R.id.tvCrop -> {
                    }
                    R.id.tvSplit -> {
                    }
                    R.id.tvSpeed -> {
                        val video = currentVideo!!
                        val fragment = SpeedFragment()
                        val bundle = Bundle()
                        bundle.putString("video", video)
                        fragment.arguments = bundle
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, null)
                    }
                    R.id.tvText -> {
                        val video = currentVideo!!
                        val fragment = TextFragment()
                        val bundle = Bundle()
                        bundle.putString("video", video)
                        fragment.arguments = bundle
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, null)
                    }
                    R.id.tvSticker -> {
                        val video = currentVideo!!
                        val fragment = StickerFragment()
                        val bundle = Bundle()
                        bundle.putString("video", video)
                        fragment.arguments = bundle
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, null)
                    }
                    R.id.tvVoice -> {
                        val video = currentVideo!!
                        val fragment = VoiceFragment()
                        val bundle = Bundle()
                        bundle.putString("video", video)
                        fragment.arguments = bundle
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, null)
                    }
                    // Muting also asks first, and MuteConfirmed receives the activity.
                    R.id.tvMute -> ConfirmDialog(
                        this@EditVideoActivity
                    ).show(
                        R.string.mute_video_title,
                        R.string.mute_video_message,
                        MuteConfirmed(this@EditVideoActivity)
                    )
                }
            } else {
                Toast.makeText(
                    this@EditVideoActivity,
                    R.string.alert,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video)

        // Without a videos extra, the list stays empty, no adapter or layout manager is set, and
        // done does nothing.
        intent.extras?.getStringArrayList("videos")?.let { it ->
            videoPaths.addAll(it)
            val thumbAdapter = VideoThumbAdapter(this, videoPaths, object : VideoThumbAdapter.OnThumbClick {
                override fun onThumbSelected(video: String) {
                    // Selecting a thumbnail loads it into the player and makes it the target of
                    // every tool.
                    player.setUp(video, null)
                    currentVideo = video
                }

            })
            rcVideos.adapter = thumbAdapter
            rcVideos.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        // Every tool view shares toolClickListener, so a new tool needs both a listener line here
        // and a branch there.
        tvRemove.setOnClickListener(toolClickListener)
        tvTrim.setOnClickListener(toolClickListener)
        tvCrop.setOnClickListener(toolClickListener)
        tvSplit.setOnClickListener(toolClickListener)
        tvSpeed.setOnClickListener(toolClickListener)
        tvText.setOnClickListener(toolClickListener)
        tvVoice.setOnClickListener(toolClickListener)
        tvMute.setOnClickListener(toolClickListener)
        tvSticker.setOnClickListener(toolClickListener)

        // 0 and 1 pick ActionClickListener's done and close branches.
        imgDone.setOnClickListener(ActionClickListener(0, this))
        imgClose.setOnClickListener(ActionClickListener(1, this))
    }

    override fun onPause() {
        super.onPause()
        // Jzvd.releaseAllVideos() runs on every pause, not only when the activity is finishing.
        Jzvd.releaseAllVideos()
    }
}
