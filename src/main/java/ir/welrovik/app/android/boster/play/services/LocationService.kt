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

import b0.r_2

import c6.c_2

import crypto.curves.y

import app.callbacks.LastLocationCallback
import app.callbacks.LocationSettingsFailureListener
import app.callbacks.LocationSettingsListener
import app.callbacks.LocationUpdatesStoppedListener

import com.google.android.gms.location.LocationRequest

import d6.g_2
import d6.h0
import d6.v_2

import e6.a0_2
import e6.q
import e6.z_2

import g7.j_2
import g7.k_2

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity

import t6.w_2

import x6.a_2
import x6.b_2
import x6.e_2
import x6.h_2

/**
 * Foreground service that runs a location settings check and shows a notification whose stop
 * button ends the service.
 */
class LocationService : Service() {

    var lastLocation: Location? = null
    var locationClient: a_2? = null
    var settingsClient: h_2? = null

    lateinit var locationRequest: LocationRequest
    var listener: LastLocationCallback? = null

    /**
     * With both intervals at 1000 ms, updates are requested no more than once per second.
     */
    private val updateIntervalMs = 1000L
    private val fastestIntervalMs = 1000L
    private val notificationId = 123

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only runs if onStartCommand created a client, so a service destroyed before starting
        // skips unregistering.
        val client: c_2? = locationClient
        if (client != null) {
            // Removes the location callback from the location client
            val callback = listener
            val listenerType = b_2::class.java.simpleName
            q.i(callback, "Listener must not be null")
            q.f("Listener type must not be empty", listenerType)
            val listenerKey = g_2.a_2(callback, listenerType)
            val apiManager = client.h
            val taskSource = j_2<Boolean>()
            val unregisterCall = h0(listenerKey, taskSource)
            val handler: Handler = apiManager.l
            handler.sendMessage(handler.obtainMessage(13, v_2(unregisterCall, apiManager.i.get(), client)))
            taskSource.a.f(y()).b(LocationUpdatesStoppedListener(this))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Clients and listener are recreated on every start command, replacing any earlier
        // instances.
        locationClient = a_2(this)
        settingsClient = h_2(this)
        listener = LastLocationCallback(this)

        val request = LocationRequest()
        locationRequest = request
        LocationRequest.O(updateIntervalMs)
        request.e = updateIntervalMs
        // the fastest interval follows the interval until it is set explicitly
        if (!request.g) {
            // Here f becomes 1000 / 6.0 = 166.67, truncated to 166 ms; the lines below overwrite
            // it.
            request.f = (updateIntervalMs / 6.0).toLong()
        }
        LocationRequest.O(fastestIntervalMs)
        // Setting g marks f as explicit, so f stays at 1000 ms instead of following the interval.
        locationRequest.g = true
        locationRequest.f = fastestIntervalMs
        // high accuracy
        locationRequest.d = 100

        val requests = ArrayList<LocationRequest>()
        requests.add(locationRequest)
        // The settings check covers only this single request.
        val setting = x6.d_2(requests, false, false, null)
        val client: c_2? = settingsClient
        if (client != null) {
            // Checks the location settings and reports the result back to this service
            val apiClient = client.g
            val settingsResult = w_2(apiClient, setting)
            apiClient.a(settingsResult)
            val response = e_2()
            val converter = a0_2(response)
            val taskSource = j_2<e_2>()
            settingsResult.a(z_2(settingsResult, taskSource, converter))
            val task = taskSource.a
            // Success and failure listeners both run on the executor k_2.a.
            if (task != null) {
                val successListener = LocationSettingsListener(this)
                val executor = k_2.a
                task.e(executor, successListener)
                task.d(executor, LocationSettingsFailureListener(this))
            }
        }

        val resultIntent = Intent(this, MapActivity::class.java)
        resultIntent.action = Intent.ACTION_VIEW
        // From Android 12, a PendingIntent must declare its mutability or creation fails.
        val pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)

        // This action must equal the IntentFilter registered below, or the notification's stop
        // button does nothing.
        val stopSelf = Intent("ir.welrovik.StopLocationService")
        val pStopSelf = PendingIntent.getBroadcast(this, 0, stopSelf, PendingIntent.FLAG_IMMUTABLE)

        // Notification channels exist only from API 26, so older versions create none.
        val channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = "my_service"
                    val channel =
                        NotificationChannel(channelId, "My Background Service", NotificationManager.IMPORTANCE_NONE)
                    channel.lightColor = Color.BLUE
                    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    channelId
                } else {
                    ""
                }


        val builder = r_2(this, channelId)
        builder.e("\u0627\u0631\u0633\u0627\u0644 \u0645\u0648\u0642\u0639\u06cc\u062a \u0633\u0631\u0648\u06cc\u0633")
        builder.d("\u0628\u0639\u062f \u0627\u0632 \u0627\u062a\u0645\u0627\u0645 \u0633\u0631\u0648\u06cc\u0633 \u062f\u06a9\u0645\u0647 \u0628\u0633\u062a\u0646 \u067e\u0627\u06cc\u06cc\u0646 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f")
        builder.x.icon = R.drawable.ic_map
        builder.g = pendingIntent
        builder.x.tickerText = r_2.c("TickerText")
        builder.a(R.drawable.ic_cross, getString(R.string.stop), pStopSelf)
        builder.j = NO_FLAGS

        startForeground(notificationId, builder.b())

        val broadcastIntentFilter = IntentFilter("ir.welrovik.StopLocationService")
        // Registered on each start command; the receiver unregisters itself on the first stop
        // broadcast.
        registerReceiver(stopReceiver, broadcastIntentFilter)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * stopSelf leads to onDestroy, which removes the location callback.
     */
    private val stopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopSelf()
            unregisterReceiver(this)
        }
    }

    /**
     * Does nothing until a location has been stored; setPackage limits delivery to this app.
     */
    fun sendLocationBroadcast() {
        if(lastLocation != null) {
            val intent = Intent("UpdateUserCurrentLocation")
            intent.setPackage(packageName)
            intent.putExtra("latitude", lastLocation!!.latitude)
            intent.putExtra("longitude", lastLocation!!.longitude)
            sendBroadcast(intent)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
