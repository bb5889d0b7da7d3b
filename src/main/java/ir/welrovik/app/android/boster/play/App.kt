/*
 * Sets up process-wide state when the application starts. It creates static handles to the context
 * and to a private SharedPreferences file named after the package, adds a high-importance
 * notification channel on Android O and later, and gives the upload service its namespace, channel
 * and notification factory. ShopPreferences keeps an optional shop id in those preferences, and
 * AppSession forwards to it, so both read and write the same key. Reading preferences or context
 * before onCreate runs hits an uninitialized lateinit and throws. UploadNotificationFactory
 * depends on onCreate having set "mainChannel", the same id as the channel created there.
 */
package ir.welrovik.app.android.boster.play

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder
import androidx.appcompat.app.AppCompatDelegate
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import java.util.Locale

class App : LocalizationApplication() {
    companion object {
        /** Log tag of the app's classes. */
        const val TAG = "App"
        /**
         * A plain ArrayList exposed to Java as a static field, with no synchronization of its own.
         */
        @JvmField val activities = arrayListOf<Activity>()
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences

        /** The same preferences, for the Kotlin callers that read them as App.getPreferences(). */
        @JvmName("preferencesForKotlin")
        fun getPreferences(): SharedPreferences = preferences
        /**
         * Stays null until onCreate copies the package name.
         */
        @JvmField var packageName: String? = null
        /**
         * Holds the Application object itself, so it stays valid for the whole process.
         */
        lateinit var context: Context
    }

    object ShopPreferences {
        @JvmStatic val preferences: SharedPreferences
            get() {
                return App.preferences
            }

        /**
         * Whether the key exists decides the result, not the -1 default: a stored 5 reads back as
         * 5, a missing key reads as null, and a stored -1 reads as -1.
         */
        @JvmStatic var shopId: Int?
            get() = if (preferences.contains("shop_id")) {
                preferences.getInt("shop_id", -1)
            } else {
                null
            }

            set(value) {
                (if (value != null)
                    preferences.edit().putInt("shop_id", value)
                else
                    preferences.edit().remove("shop_id")).apply()
            }
    }

    /** The same preferences and shop id as ShopPreferences, under the name the screens' listeners use. */
    object AppSession {
        @JvmStatic val preferences: SharedPreferences
            get() = ShopPreferences.preferences

        @JvmStatic var shopId: Int?
            get() = ShopPreferences.shopId
            set(value) {
                ShopPreferences.shopId = value
            }
    }

    override fun onCreate() {
        super.onCreate()
        // Copies the context's package name, which also names the preferences file and is passed
        // to UploadServiceConfig.namespace.
        App.packageName = packageName
        context = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = getSharedPreferences(packageName, MODE_PRIVATE)

        // Notification channels exist only from API 26, so older versions skip this block.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            val channel = NotificationChannel(
                "mainChannel",
                "Main Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        // The channel id set here must match the one created above, or upload notifications have
        // no channel to post to.
        UploadServiceConfig.namespace = packageName
        UploadServiceConfig.defaultNotificationChannel = "mainChannel"
        synchronized(net.gotev.uploadservice.logger.UploadServiceLogger::class.java) {
            net.gotev.uploadservice.logger.UploadServiceLogger.logLevel = 4
        }
        // The upload service calls this object for each upload to get that upload's notification
        // setup.
        UploadServiceConfig.notificationConfigFactory = UploadNotificationFactory
    }

    // Builds the notification configuration shown for each upload.
    object UploadNotificationFactory : (Context, String) -> UploadNotificationConfig {

        override fun invoke(context: Context, uploadId: String): UploadNotificationConfig {

            // Throws only if UploadServiceConfig.defaultNotificationChannel is null; onCreate sets it.
            val channelId = UploadServiceConfig.defaultNotificationChannel
                ?: throw IllegalArgumentException("You have to set defaultNotificationChannel in your Application subclass")

            // The cancel intent is built from this upload's id, so it stops only this upload.
            val cancelAction = UploadNotificationAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                "Cancel",
                context.getCancelUploadIntent(uploadId)
            )

            val actions = arrayListOf(cancelAction)

            // The four status configs are, in order, progress, success, error and cancelled. The
            // placeholders are filled in when the notification is shown, and only the progress
            // state carries the cancel button.
            return UploadNotificationConfig(
                channelId,
                true,
                UploadNotificationStatusConfig(
                    "Uploading at ${Placeholder.UploadRate} (" +
                            "${Placeholder.Progress})",
                    R.drawable.ic_notification_bar,
                    actions
                ),
                UploadNotificationStatusConfig(
                    "Upload completed successfully in " + Placeholder.ElapsedTime,
                    R.drawable.ic_notification_bar,
                    null
                ),
                UploadNotificationStatusConfig(
                    "Error during upload",
                    R.drawable.ic_notification_bar,
                    null
                ),
                UploadNotificationStatusConfig(
                    "Upload cancelled",
                    R.drawable.ic_notification_bar,
                    null
                )
            )
        }
    }

    /**
     * Reads the device locale each time it is called rather than storing a fixed language.
     */
    override fun getDefaultLanguage(base: Context): Locale {
        return Locale.getDefault()
    }
}
