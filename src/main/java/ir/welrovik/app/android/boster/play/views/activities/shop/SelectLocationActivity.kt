/*
 * Lets the user pick a point on a Google map and returns it to the calling activity. onCreate
 * inflates the layout and asks the map fragment for its map asynchronously. onMapReady stores the
 * map, positions the camera and installs a tap listener that keeps a single marker. The submit
 * button reads that shared marker: with no marker it shows an error toast, otherwise it returns
 * RESULT_OK with the marker's latitude and longitude under the "lat" and "long" keys and finishes.
 * Until the map is ready and the user has tapped, the marker stays null, so submit always takes
 * the error path.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import ir.welrovik.app.android.boster.play.R
import app.listeners.ThemedActivity as BaseActivity


class SelectLocationActivity : BaseActivity(), OnMapReadyCallback {

    var map: GoogleMap? = null
    var marker: Marker? = null
    private val btnSubmit: android.view.View get() = findViewById(R.id.btnSubmit)

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The camera starts here at zoom 14, but no marker is placed, so the user must tap before
        // submitting.
        val istanbul = LatLng(41.0082, 28.9784)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(istanbul, 14.0f))
        map?.uiSettings?.isZoomControlsEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
        // Tapping the map replaces the selected marker with a new one at the tapped point
        map?.setOnMapClickListener { latLng ->
            if (latLng != null) {
                // Removing the old marker first leaves at most one marker on the map, so submit
                // reports the latest tap.
                if (marker != null)
                    marker?.remove()
                marker = map?.addMarker(MarkerOptions().position(latLng))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_location)

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        btnSubmit.setOnClickListener {
            if (marker == null) {
                Toast.makeText(this, R.string.error_location, Toast.LENGTH_SHORT).show()
            } else {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("lat", marker?.position?.latitude)
                    putExtra("long", marker?.position?.longitude)
                })
                finish()
            }
        }
    }
}
