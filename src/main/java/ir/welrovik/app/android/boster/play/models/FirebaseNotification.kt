/*
 * Title and body plus two click-action fields, of which only clickAction can be reassigned.
 */
package ir.welrovik.app.android.boster.play.models

data class FirebaseNotification(val title: String?,
                                val body: String?,
                                var clickAction: String?,
                                val click_action:String? = null)
