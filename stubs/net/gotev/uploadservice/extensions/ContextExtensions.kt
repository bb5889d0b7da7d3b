// Stand-in for net.gotev.uploadservice.extensions (UploadService 4, not served here): the PendingIntent that
// cancels one upload from its notification (a broadcast the upload stand-in receives in the app's process).
package net.gotev.uploadservice.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import net.gotev.uploadservice.UploadServiceConfig

const val ACTION_CANCEL_UPLOAD = "cancelUpload"

fun Context.getCancelUploadIntent(uploadId: String): PendingIntent {
    val intent = Intent(UploadServiceConfig.broadcastNotificationAction)
        .setPackage(UploadServiceConfig.namespace ?: packageName)
        .putExtra("action", ACTION_CANCEL_UPLOAD)
        .putExtra("uploadId", uploadId)
    // the request code keeps the intents of different uploads apart (extras do not count in matching)
    return PendingIntent.getBroadcast(
        this, uploadId.hashCode(), intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
}
