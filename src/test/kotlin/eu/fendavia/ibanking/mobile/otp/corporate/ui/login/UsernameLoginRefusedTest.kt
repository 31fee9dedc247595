package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
 * Username and password login with a wrong password, from the login screen the app opens after the
 * splash: the bank refuses it, no legal entity is offered and the form is usable again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UsernameLoginRefusedTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a wrong password is refused`() {
        val (navController, login) = openLogin()
        enter(login, "firma.test", "wrong")

        idle(5)
        assertTrue(login.childFragmentManager.fragments.none { it is ChooseLegalEntityDialog })
        assertEquals(R.id.usernameLoginFragment, navController.currentDestination?.id)
        // The form is usable again for the next attempt.
        assertTrue(login.requireView().findViewById<View>(R.id.login).isEnabled)
    }

    private fun openLogin(): Pair<NavController, UsernameLoginFragment> {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = host.navController
        val login = waitFor { host.childFragmentManager.primaryNavigationFragment as? UsernameLoginFragment }
        assertNotNull("at ${navController.currentDestination}", login)
        return navController to login!!
    }

    private fun enter(login: Fragment, username: String, password: String) {
        val view = login.requireView()
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.username).getEditText().setText(username)
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.password).getEditText().setText(password)
        view.findViewById<View>(R.id.login).performClick()
    }

    private fun <T> waitFor(seconds: Int = WAIT_SECONDS, value: () -> T?): T? {
        repeat(seconds * 5) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(40)
        }
        return value()
    }

    private fun idle(seconds: Int) {
        waitFor<Unit>(seconds) { null }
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
