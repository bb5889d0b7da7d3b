// Stand-in for net.gotev.uploadservice.data.UploadNotificationAction (UploadService 4, not served here):
// one button of an upload notification.
package net.gotev.uploadservice.data

import android.app.PendingIntent

class UploadNotificationAction(val icon: Int, val title: CharSequence, val intent: PendingIntent)
