/*
 * Foreground service that builds an RtmpDisplay on each start command and turns the stream's
 * connection events into status notifications. StreamCallbacks implements both the RTMP and RTSP
 * checker interfaces and routes each matching pair of events to one shared private handler, which
 * posts through showNotification. The service publishes itself in the static instance from
 * onCreate and onStartCommand and clears it in onDestroy, so displayBase and stopStreaming are
 * reachable while it runs. This class never starts the stream itself; it only stops it in
 * stopStreaming. A connection failure also sends a local "StopStream" broadcast.
 */
package ir.welrovik.app.android.boster.play.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.pedro.rtmp.utils.ConnectCheckerRtmp
import com.pedro.rtplibrary.base.DisplayBase
import com.pedro.rtplibrary.rtmp.RtmpDisplay
import com.pedro.rtsp.utils.ConnectCheckerRtsp

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ir.welrovik.app.android.boster.play.R

class LiveScreenService : Service() {

    /**
     * Stays null until onCreate, so a showNotification call before then posts nothing because of
     * the safe call.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Replaced with a fresh RtmpDisplay on every onStartCommand.
     */
    @JvmField var displayBase: DisplayBase? = null
    /**
     * One callback object, shared by every RtmpDisplay this service creates.
     */
    @JvmField val callbacks = StreamCallbacks()

    /**
     * Uses ID 123456, not the foreground ID 1, so each status notification replaces the previous
     * status one but leaves the foreground notification alone.
     */
    fun showNotification(text: String) {
        val builder = NotificationCompat.Builder(baseContext, "mainChannel")
        builder.setSmallIcon(R.drawable.pic_live)
        builder.setContentTitle("RTP Display Stream")
        builder.setContentText(text)
        builder.setOngoing(false)
        val notification = builder.build()
        notificationManager?.notify(123456, notification)
    }

    /**
     * Declared inner so its handlers can call the service's getString, showNotification and
     * applicationContext.
     */
    inner class StreamCallbacks : ConnectCheckerRtmp, ConnectCheckerRtsp {

        private fun onStreamStopped() {
            val text = getString(R.string.stream_stoped)
            showNotification(text)
        }

        /**
         * The connection URL is ignored; no notification is posted when a connection starts.
         */
        private fun onStreamUrl(url: String) {}

        /**
         * A disconnect shows the same stopped text as an auth error.
         */
        private fun onStreamDisconnected() {
            onStreamStopped()
        }

        private fun onStreamAuthSuccess() {
            showNotification("Stream auth success")
        }

        /**
         * After the notification, a StopStream intent goes out through LocalBroadcastManager.
         */
        private fun onStreamError(reason: String) {
            val text = getString(R.string.stream_error)
            showNotification(text)
            // Receivers must filter on exactly the "StopStream" action to react to a failure.
            val intent = Intent("StopStream")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            Log.i("DisplayService", "RTP service destroy")
        }

        private fun onStreamStarted() {
            val text = getString(R.string.stream_started)
            showNotification(text)
            Log.i("DisplayService", "RTP service destroy")
        }

        override fun onConnectionStartedRtsp(rtspUrl: String) {
            onStreamUrl(rtspUrl)
        }

        override fun onConnectionSuccessRtsp() {
            onStreamStarted()
        }

        override fun onConnectionFailedRtsp(reason: String) {
            onStreamError(reason)
        }

        /**
         * Bitrate updates are ignored for both protocols.
         */
        override fun onNewBitrateRtsp(bitrate: Long) {}
        override fun onDisconnectRtsp() {
            onStreamDisconnected()
        }

        override fun onAuthErrorRtsp() {
            onStreamStopped()
        }

        override fun onAuthSuccessRtsp() {
            onStreamAuthSuccess()
        }

        override fun onConnectionStartedRtmp(rtmpUrl: String) {
            onStreamUrl(rtmpUrl)
        }

        override fun onConnectionSuccessRtmp() {
            onStreamStarted()
        }

        override fun onConnectionFailedRtmp(reason: String) {
            onStreamError(reason)
        }

        override fun onNewBitrateRtmp(bitrate: Long) {}
        override fun onDisconnectRtmp() {
            onStreamDisconnected()
        }

        override fun onAuthErrorRtmp() {
            onStreamStopped()
        }

        override fun onAuthSuccessRtmp() {
            onStreamAuthSuccess()
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("DisplayService", "RTP Display service create")
        instance = this
        // Assigned before anything can call showNotification, which depends on it.
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, "mainChannel")
        builder.setSmallIcon(R.drawable.pic_live)
        builder.setContentTitle("Screen Stream")
        builder.setOngoing(false)
        builder.setSilent(true)

        // Foreground ID 1 differs from the status ID 123456, which stopStreaming cancels.
        startForeground(1, builder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("DisplayService", "RTP Display service started")
        instance = this
        // A repeated start command creates a new RtmpDisplay and overwrites displayBase.
        val rtmpDisplay = RtmpDisplay(baseContext, true, callbacks).also { displayBase = it }
        val glInterface = rtmpDisplay.glInterface
        // Forced rendering is switched on only when the display exposes a GL interface.
        if (glInterface != null) {
            glInterface.setForceRender(true)
        }
        // The value 1 is START_STICKY, so the system restarts the service after killing it and
        // calls this again with a null intent.
        return 1
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("DisplayService", "RTP Display service destroy")
        // Stops any active stream before instance is cleared.
        stopStreaming()
        instance = null
    }

    fun stopStreaming() {
        // The comparison with true also covers a null displayBase; the status notification is
        // cancelled only when a stream was active.
        if (displayBase?.isStreaming == true) {
            displayBase?.stopStream()
            notificationManager?.cancel(123456)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Null whenever no service is alive.
         */
        @JvmField var instance: LiveScreenService? = null
    }
}
