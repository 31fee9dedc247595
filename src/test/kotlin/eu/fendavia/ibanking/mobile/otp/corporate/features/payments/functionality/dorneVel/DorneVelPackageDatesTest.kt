/*
 * Drives the dorneVel page's packages tab through the UI, then checks the bank server's data
 * directly. After login the test selects the second tab, finds package 501's row, opens its
 * options and picks CorrectDate. Once a confirmation sheet shows, it reads entity 7002's orders
 * from StandInBankServer.state and expects package 501's two orders to carry today's midnight as
 * ValueDate.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import com.google.android.material.tabs.TabLayout
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Orders and packages (page url dorneVel), its packages tab: a package's value dates corrected from
 * its options (the bank's package sent back; stubs/data/payments.json, entity 7002: package 501,
 * whose orders 1 and 2 are dated 2026-12-16) are today's for each of its waiting orders at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelPackageDatesTest {

    @After
    fun tearDown() {
        // Each test's login starts the app's Koin context, and stopping it here keeps the next
        // test from starting while this one's context is still registered.
        stopKoin()
    }

    @Test
    fun `a package's dates corrected from its options are today's for its orders at the bank`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        // A null from the poll ends the test through error, which names the destination the
        // navigation reached instead.
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment
        } ?: error("no orders and packages, at ${AppSession.navController(activity).currentDestination}")
        tabs.requireView().findViewById<TabLayout>(R.id.orders_and_packages_tabLayout).getTabAt(1)!!.select()
        val packages = AppSession.waitFor {
            // The fragment can be attached before its view exists, so the poll also waits for a
            // view before requireView is used.
            tabs.childFragmentManager.fragments.filterIsInstance<PackagesFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no packages tab")
        val list = packages.requireView().findViewById<RecyclerView>(R.id.packages_list_recycler_view)
        val row = AppSession.waitFor {
            // RecyclerView creates child views only during layout, so each poll lays the list out
            // first, and only laid-out rows are searched.
            AppSession.layOut(list)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.package_item_name).text.toString() == "Dobavljači 15.12." }
        } ?: error("package 501 not listed")

        row.findViewById<View>(R.id.package_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            packages.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no package options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // An option's index in dialog.options is used as its child index, so the options must all
        // be laid out in that order, and CorrectDate must be among them.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "CorrectDate" }).performClick()

        // Nothing on this sheet is pressed; its view appearing is the signal to read the bank's
        // data.
        AppSession.waitFor { packages.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
            ?: error("no date change confirmation")
        // Today's date in the default time zone followed by a literal T00:00:00; Locale.US keeps
        // the digits ASCII.
        val today = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(Date())
        val orders = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
            .getAsJsonArray("7002").map { it.asJsonObject }.filter { it["PackageID"]?.takeUnless { p -> p.isJsonNull }?.asString == "501" }
        assertEquals(listOf(today, today), orders.map { it["ValueDate"].asString })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started once for the class, and nothing here resets its data between
            // tests.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
