/*
 * Registers Koin definitions for the platform SensorManager, its default accelerometer and
 * proximity sensors, and SensorMonitor instances built from them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.di.module

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sensors.SensorMonitor

fun sensorModule() = module {
    single { androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    // getDefaultSensor returns null when the device lacks that sensor, so these named singletons
    // can hold null; qualifier strings must match the lookups.
    single(named("accelerometer")) { get<SensorManager>().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    single(named("proximity")) { get<SensorManager>().getDefaultSensor(Sensor.TYPE_PROXIMITY) }
    // Each injection gets a new SensorMonitor sharing the single SensorManager and accelerometer.
    factory {
        SensorMonitor(
            get(),
            get(named("accelerometer"))
        )
    }
}
