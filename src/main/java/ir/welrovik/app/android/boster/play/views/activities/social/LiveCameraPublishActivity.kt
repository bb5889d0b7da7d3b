/*
 * Broadcasts live from the device camera and microphone over RTMP while showing a chat fed by a
 * realtime presence channel. onCreate reads liveId, rtmpUrl and isResume from the intent. It
 * creates the RtmpCamera1 through initCamera once camera and audio permissions are held, and it
 * attaches surfaceCallback so the preview follows the surface's lifetime. startStreaming works as
 * a toggle: when idle, it prepares the encoders, switches the UI to live mode, opens a Pusher
 * connection subscribed to this live's presence channel and starts the stream; when already
 * streaming, it calls stopStreaming. ConnectionListener maps the library's RTMP and RTSP callbacks
 * onto shared handlers that update the UI on the main thread and feed the bitrate adapter.
 */
package ir.welrovik.app.android.boster.play.views.activities.social

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ViewClickListener
import app.listeners.MenuClickListener
import app.listeners2.ActivityClickListener3
import app.listeners.ButtonClickListener
import app.listeners.ActionClickListener2
import app.listeners.DialogClickListener
import app.listeners.ThemedActivity
import app.listeners3.AdaptiveBitrateListener
import app.listeners3.AuthSuccessRunnable
import app.listeners3.ConnectionRetryRunnable
import app.listeners3.OpenAppSettingsListener
import app.listeners3.PusherLogger
import app.listeners3.LiveChannelListener
import app.realtime.UserKey
import com.pedro.rtmp.utils.ConnectCheckerRtmp
import com.pedro.rtplibrary.rtmp.RtmpCamera1
import com.pedro.rtplibrary.util.BitrateAdapter
import com.pedro.rtsp.utils.ConnectCheckerRtsp
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState
import app.pusher.HttpAuthorizer
import app.network.RealtimeSettings
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Comment
import adapters.CommentAdapter

class LiveCameraPublishActivity : ThemedActivity() {
    @JvmField var commentAdapter: CommentAdapter? = null
    var bitrateAdapter: BitrateAdapter? = null
    /**
     * Stays null until both permissions are granted. Every use goes through ?. or a null check, so
     * calls made before that point do nothing.
     */
    @JvmField var camera: RtmpCamera1? = null
    var webSocketClient: Pusher? = null
    /**
     * Bundle.getInt yields 0 when extras exist without "liveId", and the whole chain gives null
     * when there are no extras. The value is embedded in the channel name, so 42 gives
     * "presence-live-42".
     */
    @JvmField var liveId: Int? = 0
    @JvmField var isResume: Boolean? = false
    @JvmField var rtmpUrl: String? = ""
    @JvmField var comments = arrayListOf<Comment>()
    @JvmField var chatEvents = arrayListOf<com.pusher.client.channel.User>()
    private val surfaceView: android.view.SurfaceView get() = findViewById(R.id.surfaceView)
    private val rcComment: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcComment)
    private val btnSendComment: View get() = findViewById(R.id.btnSendComment)
    private val imgStopLive: View get() = findViewById(R.id.imgStopLive)
    private val btnStartLive: View get() = findViewById(R.id.btnStartLive)
    private val imgShare: View get() = findViewById(R.id.imgShare)
    private val btnChangeCamera: View get() = findViewById(R.id.btnChangeCamera)
    private val btnMicMute: View get() = findViewById(R.id.btnMicMute)
    private val tvStreamLiveStatus: View get() = findViewById(R.id.tvStreamLiveStatus)
    private val layoutComment: View get() = findViewById(R.id.layoutComment)
    private val fadingEdgeLayout: View get() = findViewById(R.id.fadingEdgeLayout)

    val surfaceCallback = SurfaceCallback()

    val connectionListener = ConnectionListener()

    val shareClickListener = MenuClickListener(4, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_live_camera_publish)
        liveId = intent.extras?.getInt("liveId")
        rtmpUrl = intent.extras?.getString("rtmpUrl")
        isResume = intent.extras?.getBoolean("isResume")

        // init camera
        initCamera()
        // set surface callback
        surfaceView.holder.addCallback(surfaceCallback)

        // reverseLayout is true, so item 0 of comments is drawn at the bottom and the list grows
        // upward.
        rcComment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        commentAdapter = CommentAdapter(this, comments)
        rcComment.adapter = commentAdapter

        btnSendComment.setOnClickListener(ActionClickListener2(this, 2))

        imgStopLive.setOnClickListener(ViewClickListener(2, this))

        btnStartLive.setOnClickListener(DialogClickListener(4, this))

        imgShare.setOnClickListener(shareClickListener)

        btnChangeCamera.setOnClickListener(ButtonClickListener(5, this))

        btnMicMute.setOnClickListener(ActivityClickListener3(this, 3))
    }

    /**
     * Collects only the permissions not yet granted. If any remain, it requests them and returns
     * without creating a camera, and onRequestPermissionsResult calls it again after a grant. When
     * both are held, it creates the camera on surfaceView, reporting to connectionListener.
     */
    fun initCamera() {
        // check permissions
        val permissions = arrayListOf<String>()
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ).forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) permissions.add(permission)
        }
        if (permissions.size > 0) {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                Companion.PERMISSIONS_REQUEST
            )
        } else {
            // init camera
            camera = RtmpCamera1(surfaceView, connectionListener)
            camera?.setReTries(10)
        }
    }

    /**
     * Toggles the broadcast: an idle camera is prepared and started, and a streaming one is
     * stopped.
     */
    fun startStreaming() {
        // With a null camera, null == false is false, so the call falls through to stopStreaming,
        // which then only disconnects the websocket.
        if (camera?.isStreaming == false) {
            // && binds tighter than ||. A camera that is already recording skips preparation.
            // Otherwise audio and then video must both prepare, and video is not prepared if audio
            // fails.
            if (camera?.isRecording == true || camera?.prepareAudio() == true && camera?.prepareVideo() == true) {
                // start live view textView
                tvStreamLiveStatus?.visibility = View.VISIBLE
                // hide live start button
                btnStartLive?.visibility = View.GONE
                // hide share live button
                imgShare?.visibility = View.GONE
                // show chat
                layoutComment.visibility = View.VISIBLE
                fadingEdgeLayout.visibility = View.VISIBLE
                // show stop live button
                imgStopLive.visibility = View.VISIBLE
                // create websocket connection for chat and event handler
                val authorizer = HttpAuthorizer(RealtimeSettings.chatAuthUrl() + "?app_version=131&os=android")
                val headers = hashMapOf<String, String>()
                headers["Authorization"] = "Bearer " + App.preferences.getString("credential", "")!!
                authorizer.setHeaders(headers)
                val options = PusherOptions()
                // Both the plain and the TLS port take wsPort, so the same port is used whichever
                // mode tls() selects.
                options.setEncrypted(RealtimeSettings.tls())
                options.setHost(RealtimeSettings.host())
                options.setWsPort(RealtimeSettings.wsPort())
                options.setAuthorizer(authorizer)
                options.setWssPort(RealtimeSettings.wsPort())
                // A client left over from an earlier start is disconnected before it is replaced,
                // so repeated starts do not leave extra connections open.
                webSocketClient?.disconnect()
                webSocketClient = Pusher(
                    RealtimeSettings.key(),
                    options
                )
                val listener = LiveChannelListener(this)
                webSocketClient?.connect(PusherLogger(), ConnectionState.ALL)
                // One LiveChannelListener receives both the presence membership events and the
                // three bound event names of this live's channel.
                val channel = webSocketClient?.subscribePresence("presence-live-${liveId}", listener)
                channel?.bind("newLike", listener)
                channel?.bind("newComment", listener)
                channel?.bind("newDonate", listener)
                // finally start stream
                camera?.startStream(rtmpUrl)
            } else {
                Toast.makeText(this, "Error preparing stream, This device cant do it", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            stopStreaming()
        }
    }

    /**
     * Resets the UI and stops the stream only while streaming, but it disconnects the websocket in
     * every case.
     */
    fun stopStreaming() {
        if (camera?.isStreaming == true) {
            // show live start button
            btnStartLive?.visibility = View.VISIBLE
            // show live share button
            imgShare?.visibility = View.VISIBLE
            // hide stream live status textView
            tvStreamLiveStatus?.visibility = View.GONE
            // hide chat
            layoutComment?.visibility = View.GONE
            fadingEdgeLayout?.visibility = View.GONE
            // hide stop live button
            imgStopLive?.visibility = View.GONE
            camera?.stopStream()
        }
        // close websocket
        webSocketClient?.disconnect()
    }

    /**
     * Handles only PERMISSIONS_REQUEST. An empty result array, which Android delivers when the
     * request is interrupted, is treated as a refusal.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST) {
            // Proceeds only when results came back and all of them are granted. initCamera
            // rechecks and creates the camera.
            if (grantResults.isNotEmpty()
                && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                initCamera()
            } else {
                // should we show an explicit rationale?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    // While the system still offers a rationale for either permission, both are
                    // requested again, and this can repeat each time the user refuses.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        ),
                        PERMISSIONS_REQUEST
                    )
                } else {
                    // When no rationale is offered for either permission, a dialog explains the
                    // requirement instead of requesting again. Its positive button runs
                    // OpenAppSettingsListener.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.permission)
                        .setMessage(getString(R.string.app_doesnot_work_without_permissions))
                        .setPositiveButton(
                            android.R.string.yes,
                            OpenAppSettingsListener(this)
                        )
                        .show()
                }

            }
        }
    }

    /**
     * Only the websocket is closed here. Stopping the camera stream is left to
     * SurfaceCallback.surfaceDestroyed.
     */
    override fun onDestroy() {
        // close websocket
        webSocketClient?.disconnect()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }



    /**
     * Ties the preview to the surface: it restarts on every size or format change and stops when
     * the surface goes away. Before permissions are granted, camera is null and these calls do
     * nothing.
     */
    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            camera?.startPreview()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {

        }

        /**
         * A stream that is still running is stopped and the start button is shown again before the
         * preview stops.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            if (camera != null && camera!!.isStreaming) {
                camera?.stopStream()
                btnStartLive.visibility = View.VISIBLE
            }
            camera?.stopPreview()
        }
    }

    /**
     * Implements both the RTMP and RTSP checker interfaces, and each pair of callbacks delegates
     * to one private handler, so both transports behave the same. Handlers that touch views go
     * through runOnUiThread, so they run on the main thread whichever thread delivers the
     * callback.
     */
    inner class ConnectionListener : ConnectCheckerRtmp, ConnectCheckerRtsp {
        override fun onAuthErrorRtmp() {
            onAuthFailed()
        }

        override fun onAuthErrorRtsp() {
            onAuthFailed()
        }

        override fun onAuthSuccessRtmp() {
            onAuthSucceeded()
        }

        override fun onAuthSuccessRtsp() {
            onAuthSucceeded()
        }

        override fun onConnectionFailedRtmp(reason: String) {
            onConnectionError(reason)
        }

        override fun onConnectionFailedRtsp(reason: String) {
            onConnectionError(reason)
        }

        override fun onConnectionStartedRtmp(rtmpUrl: String) {
            onStreamStarted(rtmpUrl)
        }

        override fun onConnectionStartedRtsp(rtspUrl: String) {
            onStreamStarted(rtspUrl)
        }

        override fun onConnectionSuccessRtmp() {
            onStreamConnected()
        }

        override fun onConnectionSuccessRtsp() {
            onStreamConnected()
        }

        override fun onDisconnectRtmp() {
            onStreamDisconnected()
        }

        override fun onDisconnectRtsp() {
            onStreamDisconnected()
        }

        override fun onNewBitrateRtmp(bitrate: Long) {
            adaptBitrate(bitrate)
        }

        override fun onNewBitrateRtsp(bitrate: Long) {
            adaptBitrate(bitrate)
        }

        /**
         * A new BitrateAdapter is built on each successful connection, capped at the camera's
         * bitrate at that moment. Bitrate reports that arrive before the first connection find it
         * null and are ignored.
         */
        private fun onStreamConnected() {
            this@LiveCameraPublishActivity.runOnUiThread {
                tvStreamLiveStatus?.visibility = View.VISIBLE
            }
            bitrateAdapter = BitrateAdapter(AdaptiveBitrateListener(this@LiveCameraPublishActivity))
            camera?.bitrate?.let {
                bitrateAdapter?.setMaxBitrate(it)
            }
        }

        private fun onAuthFailed() {
            this@LiveCameraPublishActivity.runOnUiThread {
                Toast.makeText(this@LiveCameraPublishActivity, getString(R.string.auth_filed), Toast.LENGTH_SHORT).show()
                camera?.stopStream()
            }
        }


        private fun onAuthSucceeded() {
            this@LiveCameraPublishActivity.runOnUiThread(AuthSuccessRunnable(this@LiveCameraPublishActivity))
        }

        private fun onConnectionError(reason: String) {
            this@LiveCameraPublishActivity.runOnUiThread(ConnectionRetryRunnable(this@LiveCameraPublishActivity, reason))
        }

        private fun onStreamStarted(rtpUrl: String) {
        }

        private fun onStreamDisconnected() {
            this@LiveCameraPublishActivity.runOnUiThread {
                Toast.makeText(this@LiveCameraPublishActivity, "disconnected", Toast.LENGTH_SHORT).show()
                tvStreamLiveStatus?.visibility = View.GONE
            }
        }

        /**
         * Asks the adapter for 80% of the reported bitrate, so a report of 2,000,000 gives
         * 1,600,000. toLong truncates any fraction.
         */
        private fun adaptBitrate(bitrate: Long) {
            Log.i("AppLog", "New BT : $bitrate")
            bitrateAdapter?.adaptBitrate((bitrate * 0.8).toLong())
        }
    }

    companion object {
        /**
         * Shared by initCamera's request, the re-request after a refusal, and the check in
         * onRequestPermissionsResult.
         */
        private const val PERMISSIONS_REQUEST = 123
        const val NO_VALUE: Int = 0
    }

}
