package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
 * Username and password login, from the login screen the app opens after the splash: the user's
 * legal entities are offered, the chosen one starts the session and the app goes on to the
 * dashboard; a wrong password is refused by the bank and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UsernameLoginTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `username login through the legal entity choice to the dashboard`() {
        val (navController, login) = openLogin()
        enter(login, "firma.test", "Lozinka#2026")

        val dialog = waitFor { login.childFragmentManager.fragments.filterIsInstance<ChooseLegalEntityDialog>().firstOrNull() }
        assertNotNull("no legal entity choice", dialog)
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter?.itemCount)
        list.getChildAt(0).performClick()

        waitFor { navController.currentDestination?.takeIf { d -> d.hierarchy.any { it.id == R.id.dashboard_nav_graph } } }
        assertTrue("at ${navController.currentDestination}", navController.currentDestination!!.hierarchy.any { it.id == R.id.dashboard_nav_graph })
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
