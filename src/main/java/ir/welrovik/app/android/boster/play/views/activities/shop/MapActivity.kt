/*
 * Shows a Google map either for picking a location or for browsing shops, depending on whether the
 * launching intent's action is ACTION_PICK. onCreate checks location permissions and starts
 * LocationService when they are granted and a provider is on, then asks for the map
 * asynchronously. onMapReady positions the camera, wires the map listeners and registers a
 * receiver for "UpdateUserCurrentLocation" broadcasts. The receiver stores each reported fix, but
 * it moves the camera only for the first one. onDestroy unregisters the receiver and stops the
 * service.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.listeners2.ActivityClickListener3
import app.listeners.ButtonClickListener
import app.listeners.DialogClickListener
import app.listeners.RefreshListener
import app.listeners.ThemedActivity
import app.dialogs.ShopDetailsSheet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Shop
import ir.welrovik.app.android.boster.play.services.LocationService

class MapActivity : ThemedActivity(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Set only in onCreate, when both permissions were already granted and a provider was on. The
     * receiver moves the camera only while this is true.
     */
    @JvmField
    var locationServiceStarted = false

    @JvmField
    var googleMap: GoogleMap? = null
    /**
     * Each path that places this marker removes the previous one first, so these paths leave at
     * most one such marker on the map.
     */
    var userMarker: Marker? = null
    @JvmField
    var selectedMarker: Marker? = null
    @JvmField
    var latitude: Double? = null
    @JvmField
    var longitude: Double? = null
    /**
     * Starts true and is cleared after the first fix. Later updates then refresh latitude and
     * longitude without moving the camera again.
     */
    var shouldCenterMap = true

    @JvmField
    var shops = arrayListOf<Shop>()
    @JvmField
    val markers = arrayListOf<Marker>()
    private val btnSelectLocation: View get() = findViewById(R.id.btnSelectLocation)
    private val btnGetShops: View get() = findViewById(R.id.btnGetShops)
    private val fbMyLocation: View get() = findViewById(R.id.fbMyLocation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        // Both fine and coarse permission must already be granted. If either is missing, both are
        // requested and the service is not started during this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            if (isLocationEnabled()) {
                startService(Intent(this, LocationService::class.java))
                locationServiceStarted = true
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSIONS_REQUEST_LOCATION
            )
        }

        // getMapAsync delivers the map later through onMapReady, and all map-dependent setup waits
        // for that callback.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        btnSelectLocation.setOnClickListener(ButtonClickListener(3, this))
        btnGetShops.setOnClickListener(ActivityClickListener3(this, 1))

        when (intent.action) {
            Intent.ACTION_PICK -> {
                btnSelectLocation.visibility = View.VISIBLE
                btnGetShops.visibility = View.GONE
            }
            else -> {
                btnSelectLocation.visibility = View.GONE
                btnGetShops.visibility = View.VISIBLE
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap

        // An explicit position needs both extras. When both are present, the camera jumps there
        // and a default marker is placed at that point.
        if (intent.hasExtra("lat") && intent.hasExtra("lng")) {
            val lat = intent.getDoubleExtra("lat", 41.0082)
            val lng = intent.getDoubleExtra("lng", 28.9784)
            val latLng = LatLng(lat, lng)
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            userMarker?.remove()
            userMarker = this.googleMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker())
            )
        } else {
            // With no extras and location off, no fix will arrive, so the camera moves to a fixed
            // fallback point. With location on, it waits for the receiver's first broadcast.
            if (!isLocationEnabled()) {
                val latLng = LatLng(41.0082, 28.9784)
                this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        }

        this.googleMap?.uiSettings?.isZoomControlsEnabled = true
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        this.googleMap?.setOnCameraIdleListener(RefreshListener(this))
        this.googleMap?.setOnInfoWindowClickListener(this)

        // The "my location" button runs DialogClickListener's MapActivity action (location check, then a
        // selectable marker at the last fix, which btnSelectLocation returns); the older form below stays unused.
        fbMyLocation.setOnClickListener(DialogClickListener(3, this))
        val showUserLocation = View.OnClickListener {
            if (longitude != null && latitude != null) {
                val latLng = LatLng(this.latitude!!, this.longitude!!)
                this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                userMarker?.remove()
                userMarker = this.googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker())
                )
            }
        }

        // The receiver is registered only once the map exists, so broadcasts sent before
        // onMapReady are missed. receiverRegistered lets onDestroy unregister only a registered
        // receiver, since unregisterReceiver throws for one that is not registered.
        val intentFilter = IntentFilter("UpdateUserCurrentLocation")
        registerReceiver(locationReceiver, intentFilter)
        receiverRegistered = true
    }


    /**
     * Elvis binds tighter than ||, so this reads (GPS enabled ?: false) || (network enabled ?:
     * false). A missing LocationManager yields false.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager? = getSystemService<LocationManager>()
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
                || locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            unregisterReceiver(locationReceiver)
            receiverRegistered = false
        }
        stopService(Intent(this, LocationService::class.java))
    }

    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.extras != null) {
                // Bundle.getDouble returns 0.0 for a missing key, so a broadcast without these
                // extras sets the position to 0.0, 0.0 rather than leaving it null.
                latitude = intent.extras!!.getDouble("latitude")
                longitude = intent.extras!!.getDouble("longitude")
                if (latitude != null && longitude != null) {
                    if (shouldCenterMap && locationServiceStarted) {
                        // only follow the user when no explicit position was passed in
                        if (!this@MapActivity.intent.hasExtra("lat") || !this@MapActivity.intent.hasExtra("lng")) {
                            val latLng = LatLng(latitude!!, longitude!!)
                            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        }
                        // Cleared even when explicit extras prevented the move, so the first fix
                        // ends auto-centering either way.
                        shouldCenterMap = false
                    }
                }
            }
        }
    }

    /**
     * A single instance is kept so the same object passed to registerReceiver is later passed to
     * unregisterReceiver.
     */
    val locationReceiver = LocationReceiver()
    private var receiverRegistered = false

    companion object {
        val PERMISSIONS_REQUEST_LOCATION = 123
        const val INIT_VALUE: Int = 0
    }

    /**
     * Every shop whose id equals the marker's tag opens its own ShopDetailsSheet. Duplicate ids
     * therefore open several sheets, and an unmatched tag opens none.
     */
    override fun onInfoWindowClick(marker: Marker) {
        shops.forEach { shop ->
            if (shop.id == marker.tag) {
                val address = shop.address
                val name = shop.name
                val id = shop.id
                val imageUrl = shop.image
                val sheet = ShopDetailsSheet()
                val args = Bundle()
                args.putString("address", address)
                args.putString("name", name)
                args.putInt("id", id!!)
                args.putString("imageUrl", imageUrl)
                sheet.arguments = args
                sheet.show(supportFragmentManager, null)
            }
        }
    }

}
