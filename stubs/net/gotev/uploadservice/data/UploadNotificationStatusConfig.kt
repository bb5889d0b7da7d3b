// Stand-in for net.gotev.uploadservice.data.UploadNotificationStatusConfig (UploadService 4, not served
// here): the notification shown in one state of an upload (title may hold Placeholder tokens).
package net.gotev.uploadservice.data

class UploadNotificationStatusConfig(
    val title: String,
    val iconResourceID: Int,
    val actions: ArrayList<UploadNotificationAction>?
)
