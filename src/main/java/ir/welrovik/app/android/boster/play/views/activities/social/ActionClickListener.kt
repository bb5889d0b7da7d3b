/*
 * Handles the editor's done and close buttons for EditVideoActivity. For done with two or more
 * clips, it builds an FFmpeg-style argument list that scales every clip to the first clip's size
 * and concatenates them with their audio. That list, with a MergeFinishedCallback, goes to a's
 * method a. With one clip, it returns that clip's path directly as the activity result.
 */
package ir.welrovik.app.android.boster.play.views.activities.social

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View

import e0.p.a.a
import e0.p.a.b_2
import e0.p.a.d

/**
 * action selects the branch, as wired in EditVideoActivity.onCreate: 0 handles done and 1 handles
 * close. For either branch, target must be an EditVideoActivity, or the cast throws
 * ClassCastException.
 */
class ActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {

                val act = target as EditVideoActivity

                var finalVideo = ""

                // With an empty videoPaths, done does nothing and the activity stays open.
                if (act.videoPaths.size != 0) {

                    if (act.videoPaths.size > 1) {

                        // The first clip's size becomes the output size for every clip.
                        // MediaPlayer.create returns null if it cannot open that clip; done
                        // then does nothing.
                        val mp =
                            MediaPlayer.create(act, Uri.parse(act.videoPaths[0])) ?: return

                        val newPath = b_2.a(act, "VIDEO")

                        val videoClips: ArrayList<d> = ArrayList()

                        for (path in act.videoPaths) {
                            val vc = d()
                            vc.a = path
                            vc.b = false
                            videoClips.add(vc)
                        }

                        val videoWidth = mp.videoWidth
                        val videoHeight = mp.videoHeight

                        val cmdArray = ArrayList<String>()
                        var inputs = ""
                        var audios = ""
                        // Each clip becomes input i. For two 1280x720 clips, inputs ends as
                        // [0:v]scale=1280x720,setdar=1280/720[0v];[1:v]scale=1280x720,setdar=1280/720[1v];
                        // and audios as [0v][0:a][1v][1:a], which are the video and audio pairs
                        // concat takes in order.
                        videoClips.forEachIndexed { i, vc ->
                            cmdArray.add("-i")
                            cmdArray.add(vc.a)
                            inputs = inputs.trim() + "[$i:v]scale=" +
                                    "$videoWidth" +
                                    "x" +
                                    "$videoHeight" +
                                    ",setdar=$videoWidth/$videoHeight[" +
                                    "${i}v];"
                            audios = audios.trim() +
                                if (vc.b) "[${i}v][${videoClips.size}:a]" else "[${i}v][$i:a]"
                        }
                        // The 0.1 second silent lavfi source is appended after all clip inputs so
                        // that its input index stays n.
                        cmdArray.add("-f")
                        cmdArray.add("lavfi")
                        cmdArray.add("-t")
                        cmdArray.add("0.1")
                        cmdArray.add("-i")
                        cmdArray.add("anullsrc")
                        cmdArray.add("-filter_complex")
                        // The graph concatenates n segments into one video and one audio stream
                        // labelled [v] and [a]. The two -map pairs then select those labels for
                        // the output file.
                        cmdArray.add(
                            "$inputs$audios" +
                                    "concat=n=${videoClips.size}:v=1:a=1 " +
                                    "[v][a]"
                        )
                        cmdArray.add("-map")
                        cmdArray.add("[v]")
                        cmdArray.add("-map")
                        cmdArray.add("[a]")
                        cmdArray.add("-preset")
                        cmdArray.add("ultrafast")
                        // The last argument is the output file, so the merged result is written to
                        // the path b_2.a returned.
                        cmdArray.add(newPath)

                        val command = cmdArray.toTypedArray()

                        // The MediaPlayer, the clip list and the output path are passed to
                        // MergeFinishedCallback, which goes with the command to a's method a.
                        val finished = MergeFinishedCallback(
                            act,
                            videoClips,
                            mp,
                            newPath
                        )

                        val ffmpegRunner = a()

                        ffmpegRunner.a(act, command, finished)

                    } else {
                        // A single clip needs no merge: its path goes back to the caller under the
                        // finalVideo extra with RESULT_OK.
                        finalVideo = act.videoPaths[0]
                        val output = Intent()
                        output.putExtra("finalVideo", finalVideo)
                        act.setResult(Activity.RESULT_OK, output)
                        act.finish()
                    }
                }
            }
            1 -> {
                val act = target as EditVideoActivity
                // Close finishes the activity without setting a result.
                act.finish()
            }
        }
    }
}
