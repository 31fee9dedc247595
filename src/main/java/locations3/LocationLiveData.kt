package locations3

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * The device's position from the GPS provider while observed: the last known fix first, then each
 * update. The screen asks for the location permission before it observes.
 */
class LocationLiveData(private val context: Context) : LiveData<Location>(), LocationListener {

    private val locationManager: LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun onActive() {
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { value = it }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10_000L, 10f, this, Looper.getMainLooper())
    }

    override fun onInactive() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        value = location
    }
}
