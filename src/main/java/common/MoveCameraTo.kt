package common

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** Street-level zoom of a location picked on the map. */
private const val LOCATION_ZOOM = 15f

/** Moves the camera, animated, onto the position at street-level zoom. */
fun GoogleMap.moveCameraTo(latitude: Double, longitude: Double) {
    animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), LOCATION_ZOOM))
}
