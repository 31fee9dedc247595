/*
 * Checks that the token's clock synchronization moves the token's time shift by the hour it was
 * set behind. The test activates the token, sets its clock back by 3600 seconds, reads the shift
 * from the information page, runs the synchronization page, and reads the shift again. Both pages
 * are reached the same way through open, which goes through the token menu each time; timeShift
 * reads the last row of the information page.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.token.menu.TokenMenuAdapter
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.info.TokenInfoFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.menu.TokenMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization.TokenSynchronizationFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import tokenmenu.TokenMenuItem

/**
 * The token's clock synchronization from the token menu: the token's clock set an hour behind the
 * bank's, as its information page shows (the time shift, last row); the synchronization page asks
 * the bank's time and sets the token's clock by it, and the information page then shows the time
 * shift an hour further on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TokenSynchronizationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the synchronization sets the token's clock by the bank's time`() {
        val activity = AppSession.start()
        // The wait lets the app get past the splash before the token is activated, since
        // activation needs the started app.
        AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id != R.id.splashFragment } }
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val behind = runBlocking {
            // Epoch seconds less 3600, so the token's clock is set one hour behind the device's.
            VascoDigipass.syncClientServerTime(System.currentTimeMillis() / 1000 - 3600, RuntimeEnvironment.getApplication())
        }
        assertTrue("$behind", behind is ApiResult.Success)
        val before = timeShift(activity)

        val sync = open<TokenSynchronizationFragment>(activity, "token_synchronization")
        // The OK button becoming visible is taken as the sign of a finished synchronization; if it
        // never appears the test fails with the error.
        AppSession.waitFor { sync.requireView().findViewById<View>(R.id.btn_ok).takeIf { it.visibility == View.VISIBLE } }
            ?: error("the synchronization did not succeed")

        val after = timeShift(activity)
        // A tolerance of 60 seconds absorbs the time the steps take. For example, a shift of 100
        // before requires an after value between 3640 and 3760.
        assertEquals(3600.0, (after - before).toDouble(), 60.0)
    }

    /** The time shift the token's information page shows. */
    private fun timeShift(activity: MainActivity): Long {
        val info = open<TokenInfoFragment>(activity, "token_information")
        val rows = info.binding.recyclerView
        // Waits for at least five rows before reading the last one, so a half-filled list is not
        // read.
        AppSession.waitFor { rows.adapter?.itemCount?.takeIf { it >= 5 } } ?: error("no token information")
        AppSession.layOut(rows)
        val last = rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView
        // toLong throws if the row's text is not a whole number.
        return last.findViewById<TextView>(R.id.info_item_value).text.toString().toLong()
    }

    /** Opens the token menu of the login screens and its option for the page [url]. */
    private inline fun <reified F : Fragment> open(activity: MainActivity, url: String): F {
        AppSession.navController(activity).navigate(R.id.tokenMenuFragment)
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TokenMenuFragment
        } ?: error("no token menu")
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val position = AppSession.waitFor {
            (list.adapter as? TokenMenuAdapter)?.currentList
                ?.indexOfFirst { it is TokenMenuItem.TokenOption && it.flags.item.url == url }
                ?.takeIf { it >= 0 }
        } ?: error("no $url option")
        AppSession.layOut(list)
        // The !! throws if the list has no view holder at that position even after the layout.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? F }
            ?: error("no $url page, at ${AppSession.navController(activity).currentDestination}")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
