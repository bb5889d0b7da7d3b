package ir.welrovik.app.android.boster.play

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.upload.j_2
import app.ui.handlers.a_2
import app.ui.listeners.q
import x2.c_2
import upload.k_2
import zd.g_2
import zd.h_2
import zd.i_2
import java.util.Locale

class App : c_2() {
    companion object {
        val activities = arrayListOf<Activity>()
        /**
         * Assigned in onCreate; reading it earlier, including through ShopPreferences, throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences
        var packageName: String? = null
    }

    object ShopPreferences {
        val preferences: SharedPreferences
            get() {
                return App.preferences
            }

        /**
         * Null when the key is absent, so the -1 default is never returned; assigning null removes
         * the key.
         */
        var shopId: Int?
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

    override fun onCreate() {
        super.onCreate()
        // Copies the context's package name, which also names the preferences file and is passed
        // to k_2.b_4.
        App.packageName = packageName
        q.O = true
        preferences = getSharedPreferences(packageName, MODE_PRIVATE)

        // Notification channels exist only from API 26; older versions need none.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            val channel = NotificationChannel(
                "mainChannel",
                "Main Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        k_2.b_4 = packageName
        // Must equal the channel id created above; the factory reads it for each upload.
        k_2.c_4 = "mainChannel"
        synchronized(ce.a_2::class.java) {
            ce.a_2.d = 4
        }
        k_2.g = UploadNotificationFactory
    }

    // Builds the notification configuration shown for each upload.
    object UploadNotificationFactory : (Context, String) -> h_2 {

        override fun invoke(context: Context, uploadId: String): h_2 {

            // Throws only if k_2.c_4 is null; onCreate sets it.
            val channelId = k_2.c_4
                ?: throw IllegalArgumentException("You have to set defaultNotificationChannel in your Application subclass")

            val cancelAction = g_2(
                android.R.drawable.ic_menu_close_clear_cancel,
                "Cancel",
                j_2.b(context, uploadId)
            )

            val actions = arrayListOf(cancelAction)

            // Only the in-progress config carries the cancel action; completed, error and
            // cancelled configs pass null.
            return h_2(
                channelId,
                true,
                i_2(
                    "Uploading at ${a_2.b(2)} (" +
                            "${a_2.b(3)})",
                    R.drawable.ic_notification_bar,
                    actions
                ),
                i_2(
                    "Upload completed successfully in " + a_2.b(1),
                    R.drawable.ic_notification_bar,
                    null
                ),
                i_2(
                    "Error during upload",
                    R.drawable.ic_notification_bar,
                    null
                ),
                i_2(
                    "Upload cancelled",
                    R.drawable.ic_notification_bar,
                    null
                )
            )
        }
    }

    /**
     * Ignores base and always returns the default locale.
     */
    override fun a(base: Context): Locale {
        return Locale.getDefault()
    }
}
