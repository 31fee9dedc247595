package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Watches [sensor] while registered and tells in [state] whether the screen is covered: something
 * near the proximity sensor, or the device lying face down by the accelerometer. A device without
 * the sensor never reports it covered.
 */
class SensorMonitor(
    private val sensorManager: SensorManager,
    private val sensor: Sensor?
) : SensorEventListener {

    private val covered = MutableLiveData(false)
    val state: LiveData<Boolean> = covered

    fun register() {
        sensor?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun unregister() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        covered.value = when (event.sensor.type) {
            Sensor.TYPE_PROXIMITY -> event.values[0] < event.sensor.maximumRange
            Sensor.TYPE_ACCELEROMETER -> event.values[2] < -FACE_DOWN_GRAVITY
            else -> false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val FACE_DOWN_GRAVITY = SensorManager.GRAVITY_EARTH * 0.8f
    }
}
