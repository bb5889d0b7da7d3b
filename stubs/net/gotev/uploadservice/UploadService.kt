// Stand-in for net.gotev.uploadservice.UploadService (UploadService 4, not served here). No Android Service:
// the uploads run on a small thread pool in the app's process, their events reach the registered
// RequestObservers on the main thread, and the notification's cancel button comes back as a broadcast.
package net.gotev.uploadservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.extensions.ACTION_CANCEL_UPLOAD
import net.gotev.uploadservice.observer.request.RequestObserver
import java.util.concurrent.Executors

class UploadService private constructor() {

    companion object {
        private val tasks = LinkedHashMap<String, UploadTask>()
        private val observers = ArrayList<RequestObserver>()
        /**
         * Three daemon threads, fixed here; the library takes its pool from
         * UploadServiceConfig.threadPool, which can be configured.
         */
        private val executor = Executors.newFixedThreadPool(3) { runnable ->
            Thread(runnable, "upload").apply { isDaemon = true }
        }
        internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var receiverContext: Context? = null

        private val cancelReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getStringExtra("action") == ACTION_CANCEL_UPLOAD) {
                    intent.getStringExtra("uploadId")?.let { stopUpload(it) }
                }
            }
        }

        /** Ids of the uploads that are running or waiting. */
        @JvmStatic
        val taskList: List<String>
            get() = synchronized(tasks) { ArrayList(tasks.keys) }

        @JvmStatic
        fun stopUpload(uploadId: String) {
            synchronized(tasks) { tasks[uploadId] }?.cancel()
        }

        @JvmStatic
        fun stopAllUploads() {
            synchronized(tasks) { ArrayList(tasks.values) }.forEach { it.cancel() }
        }

        internal fun start(task: UploadTask) {
            synchronized(tasks) {
                // A repeated id throws IllegalArgumentException here, while the library only logs
                // an error and ignores the second request.
                require(!tasks.containsKey(task.params.id)) { "Upload ${task.params.id} is already running" }
                tasks[task.params.id] = task
                if (receiverContext == null) {
                    val context = task.context.applicationContext
                    val filter = IntentFilter(UploadServiceConfig.broadcastNotificationAction)
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(cancelReceiver, filter)
                    }
                    receiverContext = context
                }
            }
            executor.execute { task.run() }
        }

        internal fun finished(task: UploadTask) {
            synchronized(tasks) {
                tasks.remove(task.params.id)
                if (tasks.isEmpty()) {
                    receiverContext?.let { mainHandler.post { runCatching { it.unregisterReceiver(cancelReceiver) } } }
                    receiverContext = null
                }
            }
        }

        internal fun addObserver(observer: RequestObserver) {
            synchronized(observers) { if (!observers.contains(observer)) observers.add(observer) }
        }

        internal fun removeObserver(observer: RequestObserver) {
            synchronized(observers) { observers.remove(observer) }
        }

        internal fun observers(): List<RequestObserver> = synchronized(observers) { ArrayList(observers) }
    }
}
