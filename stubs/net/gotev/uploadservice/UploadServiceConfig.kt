// Stand-in for net.gotev.uploadservice.UploadServiceConfig (UploadService 4, not served here): the settings
// the app gives the upload stand-in in Application.onCreate.
package net.gotev.uploadservice

import android.content.Context
import net.gotev.uploadservice.data.UploadNotificationConfig

object UploadServiceConfig {
    /** Package that receives the upload broadcasts (the app's own). */
    @JvmStatic
    var namespace: String? = null

    /** Notification channel the app created for upload notifications. */
    @JvmStatic
    var defaultNotificationChannel: String? = null

    /** Builds the notification texts for an upload id; without it no notification is shown. */
    @JvmStatic
    var notificationConfigFactory: ((Context, String) -> UploadNotificationConfig)? = null

    /** Least time between two progress events of one upload. */
    @JvmStatic
    var uploadProgressNotificationIntervalMillis: Long = 333

    @JvmStatic
    val broadcastNotificationAction: String
        get() = "$namespace.uploadservice.broadcast.notification.action"
}
