/*
 * Signs a package from the foreign packages tab and sends it on to the core. The test finds the
 * server's orders and the package by their package id and reads their state. packagesTab,
 * chooseOption and names find the tab, open a package's option menu and read the package names.
 * The tab is looked up again after signing, because the confirmation returns to the tabs and
 * replaces the earlier fragment. EnrolledToken and DorneVelSigning handle the PIN.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.dialog.AlertBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelSigning
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment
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
 * The packages tab of foreign orders and packages (page url symeLiaAndPackages, LanviVikFragment): the
 * entity's packages at the bank (stubs/data/payments.json, entity 7002: package 501 of orders 1 and 2, each
 * signed by a second signatory already). A package's card opens its id and number of orders; signed from its
 * options with the token's PIN, its orders are executed; its Send option sends it on to the core
 * (`sendOrderPackageToCore`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LanviVikPackagesTest {

    /**
     * Stops Koin after each test so the next application starts clean.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a package of the foreign packages tab is signed with the token's PIN and sent on to the core`() {
        // Logs in as entity index 1, whose packages are the ones under key 7002 on the server.
        val activity = AppSession.logIn(entity = 1)
        // The token must be active for the PIN confirmation to sign the package.
        EnrolledToken.activate()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "symeLiaAndPackages")
        // Declared as var because the pair is replaced after signing, when the confirmation has
        // returned to the tabs.
        var (packages, list) = packagesTab(activity, select = true)
        // Exactly one package is listed.
        assertEquals(listOf("Dobavljači 15.12."), names(list))
        // Tapping the card expands it to show the package's id and order count.
        list.getChildAt(0).findViewById<View>(R.id.package_item_card).performClick()
        // Polls across the laid-out rows until one shows the expanded group, since the expansion
        // happens asynchronously.
        val row = AppSession.waitFor {
            AppSession.layOut(list)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.package_item_id_and_number_of_orders_group).visibility == View.VISIBLE }
        } ?: error("the package's card did not open")
        assertEquals("501", row.findViewById<TextView>(R.id.package_item_id_value).text.toString())
        assertEquals("2", row.findViewById<TextView>(R.id.package_item_number_of_orders_value).text.toString())
        // Reads the debit account's balance before signing, for the entity 7002.
        val balance = AppSession.available("325930050020480611", "7002")

        // The option is matched by its id, so the test relies on the menu having an option with
        // the id "Sign".
        chooseOption(packages, list, "Sign")
        DorneVelSigning.confirmWithPin(activity)
        // Polls until every order of the package has state E on the server.
        AppSession.waitFor { bankOrders().takeIf { o -> o.all { it["State"].asString == "E" } } } ?: error("the package's orders were not executed")
        // Both orders now carry two signatures: the one they already had and this one.
        assertEquals(listOf(2, 2), bankOrders().map { it["SignatureCount"].asInt })
        // orders 1 and 2: 42,000 + 42 and 18,500 + 25 commission
        assertEquals(balance - 42042.0 - 18525.0, AppSession.available("325930050020480611", "7002"), 0.001)

        // The confirmation goes back to the tabs on the packages tab.
        packagesTab(activity, select = false).let { packages = it.first; list = it.second }
        // The Send option is chosen on the package tab found after signing.
        chooseOption(packages, list, "Send")
        // The success text comes from the language API, so the check follows the translation of
        // Packages/sendSuccess.
        val sent = packages.languageApi.getTranslation("Packages", "sendSuccess")
        // Waits for an AlertBottomSheet whose message argument equals that text.
        AppSession.waitFor {
            packages.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull { it.arguments?.getString("message") == sent }
        } ?: error("no success note")
        // The package itself is marked as sent to the core.
        assertEquals(true, bankPackage()["SentToCore"]?.asBoolean)
        // Both orders of the package are marked as sent to the core as well.
        assertEquals(listOf(true, true), bankOrders().map { it["SentToCore"]?.asBoolean })
    }

    /**
     * Finds the tabs fragment and, when select is true, switches to the second tab. It then
     * returns the packages fragment and its list once a name is shown.
     */
    private fun packagesTab(activity: MainActivity, select: Boolean): Pair<LanviVikFragment, RecyclerView> {
        val tabs = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment
        } ?: error("no foreign orders and packages, at ${AppSession.navController(activity).currentDestination}")
        // After signing, the tabs already show the packages tab, so select is false and no tab is
        // chosen again.
        if (select) tabs.requireView().findViewById<TabLayout>(R.id.orders_and_packages_tabLayout).getTabAt(1)!!.select()
        val packages = AppSession.waitFor {
            // Only a resumed packages fragment with a view is taken, which skips instances that
            // are not currently shown.
            tabs.childFragmentManager.fragments.filterIsInstance<LanviVikFragment>().firstOrNull { it.isResumed && it.view != null }
        } ?: error("no packages tab")
        val list = packages.requireView().findViewById<RecyclerView>(R.id.packages_list_recycler_view)
        // Waits for at least one package name, so the returned list has rows to tap.
        AppSession.waitFor { names(list).takeIf { it.isNotEmpty() } } ?: error("no packages listed")
        return packages to list
    }

    private fun chooseOption(packages: LanviVikFragment, list: RecyclerView, option: String) {
        // Opens the option menu of the first package.
        list.getChildAt(0).findViewById<View>(R.id.package_item_context_menu_button).performClick()
        // Waits for the newest options sheet whose list has items.
        val dialog = AppSession.waitFor {
            packages.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no package options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The row position equals the option's index in dialog.options, so this relies on the list
        // showing the options in that order.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == option }).performClick()
    }

    /**
     * Lays out the list and reads every row's package name, in list order.
     */
    private fun names(list: RecyclerView): List<String> {
        AppSession.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.package_item_name).text.toString() }
    }

    /**
     * The server's package 501 among entity 7002's packages.
     */
    private fun bankPackage() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("packages")
        .getAsJsonArray("7002").map { it.asJsonObject }.first { it["OrderPackageID"].asInt == 501 }

    /**
     * Entity 7002's orders whose PackageID is 501. Orders with no PackageID or a JSON null are
     * skipped.
     */
    private fun bankOrders() = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonObject("orders")
        .getAsJsonArray("7002").map { it.asJsonObject }.filter { it["PackageID"]?.takeUnless { p -> p.isJsonNull }?.asString == "501" }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the server once for all of the class's tests.
            StandInBankServer.start()
            // Prepares the token's device salts before any test activates the token.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
