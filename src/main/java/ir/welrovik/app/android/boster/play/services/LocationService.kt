/*
 * Foreground service that requests high-accuracy location updates at one-second intervals and
 * keeps a notification with a stop action. onStartCommand creates the fused location and settings
 * clients, a LastLocationCallback and the request, then hands the settings check result to
 * listener objects that receive this service. The stop action sends
 * "ir.welrovik.StopLocationService", which stopReceiver catches to stop the service and unregister
 * itself. onDestroy then tolerates the receiver being gone and removes location updates using the
 * same listener. No code in this class assigns lastLocation. sendLocationBroadcast republishes it
 * as latitude and longitude extras to receivers in this package only.
 */
package ir.welrovik.app.android.boster.play.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient

import com.google.android.gms.location.LocationServices

import app.callbacks.LastLocationCallback
import app.callbacks.LocationSettingsFailureListener
import app.callbacks.LocationSettingsListener
import app.callbacks.LocationUpdatesStoppedListener

import com.google.android.gms.location.LocationRequest

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskExecutors


import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity

class LocationService : Service() {

    /**
     * While this is null, sendLocationBroadcast sends nothing.
     */
    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var locationClient: FusedLocationProviderClient? = null
    var settingsClient: SettingsClient? = null

    /**
     * Reading this before the first onStartCommand throws UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * onDestroy passes this same object to removeLocationUpdates, so it must be the callback that
     * was registered.
     */
    @JvmField
    var listener: LastLocationCallback? = null

    /**
     * Both intervals are 1000 ms, so updates are neither requested nor accepted more often than
     * once per second.
     */
    private val updateIntervalMs = 1000L
    private val fastestIntervalMs = 1000L
    /**
     * Foreground notification ID passed to startForeground.
     */
    private val notificationId = 123

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(stopReceiver)
        } catch (e: IllegalArgumentException) {
            // Already unregistered by the stop broadcast.
        }
        val client: FusedLocationProviderClient? = locationClient
        // locationClient is null if onStartCommand never ran, and then no removal is attempted.
        if (client != null) {
            // Removes the location callback from the location client
            val callback = listener
            val listenerType = LocationCallback::class.java.simpleName
            // A null listener throws NullPointerException with this message here, before the !!
            // below is reached.
            java.util.Objects.requireNonNull(callback, "Listener must not be null")
            Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
            // LocationUpdatesStoppedListener receives this service and is told when the removal
            // task completes.
            client.removeLocationUpdates(callback!!).addOnCompleteListener(LocationUpdatesStoppedListener(this))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Every start command replaces both clients and the listener.
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)
        listener = LastLocationCallback(this)

        val request = LocationRequest()
        locationRequest = request
        request.setInterval(updateIntervalMs)
        // the fastest interval follows the interval until it is set explicitly
        locationRequest.setFastestInterval(fastestIntervalMs)
        // high accuracy
        locationRequest.setPriority(100)

        val requests = ArrayList<LocationRequest>()
        requests.add(locationRequest)
        // The settings check covers just the single request built above.
        val setting = LocationSettingsRequest.Builder().addAllLocationRequests(requests).build()
        val client: SettingsClient? = settingsClient
        if (client != null) {
            // Checks the location settings and reports the result back to this service
            val task = client.checkLocationSettings(setting)
            // Success and failure listeners both run on the main-thread executor.
            if (task != null) {
                val successListener = LocationSettingsListener(this)
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, successListener)
                task.addOnFailureListener(executor, LocationSettingsFailureListener(this))
            }
        }

        val resultIntent = Intent(this, MapActivity::class.java)
        resultIntent.action = Intent.ACTION_VIEW
        // Tapping the notification opens MapActivity; FLAG_IMMUTABLE keeps the intent from being
        // altered by the receiving side.
        val pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)

        // The action must equal the IntentFilter registered below, or the stop button reaches no
        // receiver.
        val stopSelf = Intent("ir.welrovik.StopLocationService")
        val pStopSelf = PendingIntent.getBroadcast(this, 0, stopSelf, PendingIntent.FLAG_IMMUTABLE)

        // Channels exist only from API 26. Below that, the empty channel ID goes unused.
        val channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = "my_service"
                    // IMPORTANCE_NONE is the lowest importance a channel can have.
                    val channel =
                        NotificationChannel(channelId, "My Background Service", NotificationManager.IMPORTANCE_NONE)
                    channel.lightColor = Color.BLUE
                    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Creating a channel again with the same ID on a later start command does not
                    // duplicate it.
                    notificationManager.createNotificationChannel(channel)
                    channelId
                } else {
                    ""
                }


        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle("\u0627\u0631\u0633\u0627\u0644 \u0645\u0648\u0642\u0639\u06cc\u062a \u0633\u0631\u0648\u06cc\u0633")
        builder.setContentText("\u0628\u0639\u062f \u0627\u0632 \u0627\u062a\u0645\u0627\u0645 \u0633\u0631\u0648\u06cc\u0633 \u062f\u06a9\u0645\u0647 \u0628\u0633\u062a\u0646 \u067e\u0627\u06cc\u06cc\u0646 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f")
        builder.setSmallIcon(R.drawable.ic_map)
        builder.setContentIntent(pendingIntent)
        builder.setTicker("TickerText")
        builder.addAction(R.drawable.ic_cross, getString(R.string.stop), pStopSelf)
        // NO_FLAGS is 0, the value of NotificationCompat.PRIORITY_DEFAULT.
        builder.setPriority(NO_FLAGS)

        // Uses ID 123, so this notification stays until the service leaves the foreground.
        startForeground(notificationId, builder.build())

        val broadcastIntentFilter = IntentFilter("ir.welrovik.StopLocationService")
        // This registration is undone either by stopReceiver itself or by onDestroy, whichever
        // runs first.
        registerReceiver(stopReceiver, broadcastIntentFilter)

        // The base Service implementation normally returns START_STICKY.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * It unregisters itself after stopSelf, which is why the unregister in onDestroy catches
     * IllegalArgumentException.
     */
    private val stopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopSelf()
            unregisterReceiver(this)
        }
    }

    fun sendLocationBroadcast() {
        if(lastLocation != null) {
            val intent = Intent("UpdateUserCurrentLocation")
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(packageName)
            intent.putExtra("latitude", lastLocation!!.latitude)
            intent.putExtra("longitude", lastLocation!!.longitude)
            sendBroadcast(intent)
        }
    }

    companion object {
        /**
         * Used only as the notification priority.
         */
        const val NO_FLAGS = 0
    }
}
