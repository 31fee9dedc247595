/*
 * Checks under Robolectric that support is reachable before logging in. The app starts without a
 * session, and the test waits until navigation has left the splash. It then navigates to the
 * support graph and waits for the contact centre's phone to be filled in. The bank server runs for
 * the whole class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support

import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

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
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        // Leaving the splash means the anonymous layout, which the support page reads, has been
        // loaded.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }

        navController.navigate(R.id.support_nav_graph)
        // The wait is on the phone text rather than the destination, because the page can show
        // before its contacts are filled in.
        AppSession.waitFor { activity.findViewById<TextView>(R.id.contact_center_phone)?.text?.takeIf { it.isNotEmpty() } }

        // Navigating to the graph lands on its start destination, supportFragment.
        assertEquals(R.id.supportFragment, navController.currentDestination?.id)
        val page = activity.findViewById<TextView>(R.id.contact_center_phone)
        assertEquals("+381 11 3000 000", page.text.toString())
        assertEquals("kontakt@banka.example", activity.findViewById<TextView>(R.id.email_address).text.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started once for all tests of the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
