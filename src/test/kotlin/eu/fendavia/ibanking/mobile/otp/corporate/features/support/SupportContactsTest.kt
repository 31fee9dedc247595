package eu.fendavia.ibanking.mobile.otp.corporate.features.support

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.TextView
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
 * Support from the start: once the splash has loaded the anonymous layout, the "support" page
 * (its menu id, support_nav_graph) opens the support tabs, and the contacts page shows the
 * contact centre's channels from the layout's SupportConfiguration_Android widget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SupportContactsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `support opens on the contacts page with the contact centre from the layout`() {
        // The device has the accelerometer the shake-to-report monitor listens to.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = host.navController
        idleUntil(navController) { it != R.id.splashFragment }

        navController.navigate(R.id.support_nav_graph)
        idleUntil(navController) { false }

        assertEquals(R.id.supportFragment, navController.currentDestination?.id)
        val page = activity.findViewById<TextView>(R.id.contact_center_phone)
        assertEquals("+381 11 3000 000", page.text.toString())
        assertEquals("kontakt@banka.example", activity.findViewById<TextView>(R.id.email_address).text.toString())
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
