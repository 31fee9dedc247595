package eu.fendavia.ibanking.mobile.otp.corporate

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSensor
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.util.concurrent.TimeUnit

/**
 * The app's start: OTPApplication and the launcher activity against the stand-in bank server. The
 * splash runs the start-up chain (anonymous login, system parameters, language, the anonymous
 * layout, the resources) and the main activity then opens the anonymous layout's default page,
 * the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the app starts on the splash and goes on to the login`() {
        // The device has the accelerometer the shake-to-report monitor listens to.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = host.navController
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)

        val looper = shadowOf(Looper.getMainLooper())
        repeat(WAIT_SECONDS) {
            if (navController.currentDestination?.id != R.id.splashFragment) return@repeat
            looper.idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(200)
        }

        val graphs = navController.currentDestination?.hierarchy?.map { it.id }?.toList().orEmpty()
        assertTrue("at ${navController.currentDestination}", R.id.login_nav_graph in graphs || R.id.enrollment_nav_graph in graphs)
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
