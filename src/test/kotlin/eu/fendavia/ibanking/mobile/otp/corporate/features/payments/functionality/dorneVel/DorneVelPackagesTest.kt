/*
 * Two UI tests on the dorneVel packages tab, each of which acts through the package's options and
 * then checks the bank server's data. The signing test activates the enrolled token, picks Sign
 * and passes the confirmation with the PIN through DorneVelSigning. It then expects both of
 * package 501's orders in state E with two signatures, and the account's available balance lower
 * by their amounts and commissions. The delete test first adds package 502 with one order to the
 * server data, deletes it through its options and a confirmation, and expects only the original
 * package and orders to remain. Both tests use the private helpers below and the server started
 * once for the class.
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
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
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
 * Orders and packages (page url dorneVel), its packages tab: the entity's packages at the bank
 * (stubs/data/payments.json, entity 7002: package 501 of orders 1 and 2, each signed by a second
 * signatory already). The package signed from its options with the token's PIN gives both orders
 * the signature they lack, so the bank executes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelPackagesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a package signed from its options with the token's PIN has its orders executed at the bank`() {
        val activity = AppSession.logIn(entity = 1)
        // Only the signing test activates the token, after login and before any screen asks for
        // the PIN.
        EnrolledToken.activate()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val packages = packagesTab(activity)
        val list = packages.requireView().findViewById<RecyclerView>(R.id.packages_list_recycler_view)
        // Waits until at least one row is laid out, so the exact-list check below sees loaded
        // data.
        AppSession.waitFor { names(list).takeIf { it.isNotEmpty() } } ?: error("no packages listed")
        assertEquals(listOf("Dobavljači 15.12."), names(list))
        // The balance is read before signing so that the later check is relative to this test's
        // start, whatever earlier tests changed.
        val balance = AppSession.available("325930050020480611", "7002")

        chooseOption(packages, list, "Dobavljači 15.12.", "Sign")
        DorneVelSigning.confirmWithPin(activity)

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment }
            ?: error("not back on the tabs, at ${AppSession.navController(activity).currentDestination}")
        // bankOrders rereads the server data, so it sees the state after signing; the balance
        // check below expects a total drop of 42,042 + 18,525 = 60,567.
        val orders = bankOrders().filter { it["PackageID"]?.takeUnless { p -> p.isJsonNull }?.asString == "501" }
        assertEquals(listOf("E", "E"), orders.map { it["State"].asString })
        assertEquals(listOf(2, 2), orders.map { it["SignatureCount"].asInt })
        // orders 1 and 2: 42,000 + 42 and 18,500 + 25 commission
        assertEquals(balance - 42042.0 - 18525.0, AppSession.available("325930050020480611", "7002"), 0.001)
    }

    @Test
    fun `a package deleted from its options is gone at the bank and from the list`() {
        // The array is taken from the live server data, so adding to it changes what the app loads
        // after login, and the final check reads it again through this reference.
        val bankPackages = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("packages").getAsJsonArray("7002")
        // deepCopy leaves package 501 untouched while the copy gets id 502 and its own name.
        bankPackages.add(bankPackages[0].deepCopy().asJsonObject.apply { addProperty("OrderPackageID", 502); addProperty("PackageName", "Zakup 16.12.") })
        StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders").getAsJsonArray("7002")
            .let { it.add(it[1].deepCopy().asJsonObject.apply { addProperty("PaymentOrderID", 3); addProperty("PackageID", 502); addProperty("State", "W") }) }
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val packages = packagesTab(activity)
        val list = packages.requireView().findViewById<RecyclerView>(R.id.packages_list_recycler_view)
        AppSession.waitFor { names(list).takeIf { "Zakup 16.12." in it } } ?: error("package 502 not listed")

        chooseOption(packages, list, "Zakup 16.12.", "Delete")
        AppSession.waitFor { packages.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
            ?.findViewById<View>(R.id.btn_yes)?.performClick() ?: error("no delete confirmation")

        // Polls until the row is gone, so the list has been refreshed after the delete.
        AppSession.waitFor { names(list).takeIf { "Zakup 16.12." !in it } } ?: error("the list still shows ${names(list)}")
        assertEquals(listOf(501), bankPackages.map { it.asJsonObject["OrderPackageID"].asInt })
        assertEquals(listOf(1, 2), bankOrders().map { it["PaymentOrderID"].asInt })
    }

    /**
     * Waits for the tabs fragment as the primary navigation fragment and switches to tab index 1.
     * It returns the packages fragment only once its view exists, so callers can use requireView.
     */
    private fun packagesTab(activity: MainActivity): PackagesFragment {
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment
        } ?: error("no orders and packages, at ${AppSession.navController(activity).currentDestination}")
        tabs.requireView().findViewById<TabLayout>(R.id.orders_and_packages_tabLayout).getTabAt(1)!!.select()
        return AppSession.waitFor {
            tabs.childFragmentManager.fragments.filterIsInstance<PackagesFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no packages tab")
    }

    private fun chooseOption(packages: PackagesFragment, list: RecyclerView, name: String, option: String) {
        // The row index comes from names, which reads the same laid-out children in order, so it
        // matches getChildAt; a name not on screen gives -1 and no row.
        list.getChildAt(names(list).indexOf(name)).findViewById<View>(R.id.package_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            packages.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no package options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The chosen option's position in dialog.options is taken as its child index in the
        // laid-out options list.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == option }).performClick()
    }

    private fun names(list: RecyclerView): List<String> {
        AppSession.layOut(list)
        // Only children present after layout are read, so rows outside the laid-out area are
        // missing from the result.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.package_item_name).text.toString() }
    }

    private fun bankOrders() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
        .getAsJsonArray("7002").map { it.asJsonObject }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Runs once for the class, after the server has started and before any test logs in.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
