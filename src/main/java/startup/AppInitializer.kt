package startup

import android.app.Application
import rateapp.RateAppHelper

/**
 * The initialization that runs last in the application's onCreate.
 */
object AppInitializer {
    fun initialize(application: Application) {
        // Stores the install date, app version and counters the rate-app prompt reads.
        RateAppHelper.initRateAppData(application)
    }
}
