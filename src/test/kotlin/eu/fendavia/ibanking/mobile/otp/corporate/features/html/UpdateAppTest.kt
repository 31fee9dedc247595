package eu.fendavia.ibanking.mobile.otp.corporate.features.html

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.webkit.WebView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import standin.bank.StandInBankServer
import java.util.concurrent.TimeUnit

/**
 * Update the app from the start: once the splash has loaded the anonymous layout, its "update_app"
 * page (update_app_nav_graph) opens the update screen, which loads the page address that the
 * layout's UpdateApp_Android widget gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UpdateAppTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `update app loads the update page the anonymous layout names`() {
        // The device has the accelerometer the shake-to-report monitor listens to.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = host.navController
        idleUntil(navController) { it != R.id.splashFragment }

        navController.navigate(R.id.update_app_nav_graph)
        idleUntil(navController) { false }

        assertEquals(R.id.updateAppFragment, navController.currentDestination?.id)
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://banka.example/nova-verzija", shadowOf(webView).lastLoadedUrl)
    }

    private fun idleUntil(navController: NavController, done: (Int?) -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(WAIT_SECONDS) {
            if (done(navController.currentDestination?.id)) return
            looper.idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(100)
        }
    }

    companion object {
        private const val WAIT_SECONDS = 20

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
