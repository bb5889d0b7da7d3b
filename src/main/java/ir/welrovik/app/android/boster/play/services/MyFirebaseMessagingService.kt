/*
 * Receives push messages and turns each into a system notification whose tap opens a web link, a
 * deep link or an intent action taken from the message. onMessageReceived builds a
 * FirebaseNotification from the notification payload, from a JSON string under the data key
 * "notification", or from both. It hands each one, with the message's data map, to
 * showNotification. onNewToken saves the token in private preferences, where FcmTokenStore reads
 * it back, and subscribes to a topic when that stored token is non-empty.
 */
package ir.welrovik.app.android.boster.play.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.FirebaseNotification
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Collect the string extras of the message, skipping the reserved keys
        val data = remoteMessage.data

        var action:String? = null;
        if(data.containsKey("action")) {
            action = data["action"]
        }

        // this will show only notification payload
        val fcNotificationPayload = remoteMessage
                .notification
        var title: String? = null
        var message: String? = null
        var notificationClickAction: String? = null
        // Present only when the message carries a notification payload; title, body and click
        // action may each be null and are passed on as they are.
        if (fcNotificationPayload != null) {
            title = fcNotificationPayload.title
            message = fcNotificationPayload.body
            notificationClickAction = fcNotificationPayload.clickAction
            val notification = FirebaseNotification(title, message, notificationClickAction)
            showNotification(notification, data)
        }

        // This check is independent of the payload check above, so a message carrying both posts
        // two notifications. When only the snake_case click_action field was filled by Gson, it is
        // copied into clickAction, which is the field showNotification reads.
        if(data.containsKey("notification")) {
            var ensigniaNotificationStr = data["notification"]
            var notification = Gson().fromJson(ensigniaNotificationStr, FirebaseNotification::class.java) as FirebaseNotification
            if(notification.clickAction == null && notification.click_action != null)
                notification.clickAction = notification.click_action
            showNotification(notification, data)
        }
    }

    override fun onNewToken(p0: String) {
        // Stored in the private file "_" under key "fb", the same place FcmTokenStore reads from.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", p0).apply()
        // apply() updates the in-memory preferences at once, so this read already sees p0, and the
        // subscription runs whenever the new token is non-empty.
        if(FcmTokenStore.getStoredToken(this) != "") {
            // The completion listener ignores the result of the subscription.
            val instance = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance()
            }
            // The topic is a setting (string resource fcm_topic): its value did not survive in the sources.
            instance.subscribeToTopic(getString(R.string.fcm_topic)).addOnCompleteListener { }
        }
    }

    public object FcmTokenStore{
        /**
         * Returns the empty default when nothing is stored or when context is null, because the !!
         * then throws and the catch swallows it.
         */
        fun getStoredToken(context: Context?):String{
            var token = ""
            try {
               token = context?.getSharedPreferences("_", Context.MODE_PRIVATE)!!.getString("fb", "")!!
            } catch (error: Exception) {
                error.printStackTrace()
            }
            return token
        }
    }

    fun showNotification(notification: FirebaseNotification, extraData: Map<String, String>) {
        //region Channels for Boster
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "boster_id"
            val channelName = "Boster"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.description = "Notifications shows Messages"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        //endregion

        //region Processing Action Content
        var intent = Intent(Intent.ACTION_VIEW)
        val actionContent = notification.clickAction
        // With no click action the intent stays a bare ACTION_VIEW with no data.
        if(actionContent != null){
            if(actionContent.contains("http://") || actionContent.contains("https://")) {
                intent.data = Uri.parse(actionContent)
            } else if (actionContent.contains("://")) {
                var uri = actionContent

                var extraIterator = extraData.keys.iterator()
                if(extraIterator.hasNext() && !uri.contains("?"))  {
                    uri += "?b=b"
                }
                while(extraIterator.hasNext()){
                    var key = extraIterator.next()
                    uri += "&" + Uri.encode(key) + "=" + Uri.encode(extraData[key])
                }

                intent.data = Uri.parse(uri)
            } else {
                // With no scheme, the text becomes the intent action and each data entry becomes a
                // string extra.
                intent.action = actionContent
                for(key in extraData.keys) {
                    intent.putExtra(key, extraData[key])
                }
            }

        }

        // Each notification gets its own request code, so intents that differ only in extras
        // keep their own PendingIntent and extras.
        val pendingIntent = PendingIntent
                .getActivity(
                        applicationContext,
                        Random().nextInt(),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )


        val notificationBuilder = NotificationCompat.Builder(applicationContext, "boster_id")
        notificationBuilder.setPriority(2)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setWhen(0L)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setContentText(notification.body)
        notificationBuilder.setContentTitle(notification.title)
        notificationBuilder.setColor(-0x9f8275)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilder.setAutoCancel(true)

        val notification = notificationBuilder.build()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Ids fall in 0..9999, and an id already in use replaces the notification shown under it.
        val notificationId = Random().nextInt(10000)
        notificationManager.notify(notificationId, notification)
    }
}
