// Stand-in for net.gotev.uploadservice.data.UploadNotificationConfig (UploadService 4, not served here):
// the notification channel and the notifications of each upload state.
package net.gotev.uploadservice.data

class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig
)
