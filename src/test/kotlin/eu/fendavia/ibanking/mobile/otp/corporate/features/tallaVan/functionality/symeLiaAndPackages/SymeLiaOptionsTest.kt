package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment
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

/**
 * A package's "SignaturesList" option on foreign orders and packages (page url symeLiaAndPackages, its
 * packages tab; stubs/data/payments.json, entity 7002: package 501 of orders 1 and 2, each signed already by
 * a second signatory with MTKRO). A package's CorrectDate takes the domestic packages' path
 * (DorneVelPackageDatesTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SymeLiaOptionsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a foreign package's signatures show its orders' workflows and who signed`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "symeLiaAndPackages")
        // The nav host's primaryNavigationFragment is the current destination. The `as?` cast
        // gives null until that destination is the tabs fragment, which keeps the poll going.
        val tabs = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment }
            ?: error("no foreign orders and packages, at ${AppSession.navController(activity).currentDestination}")
        // Selecting index 1 switches to the packages tab.
        tabs.requireView().findViewById<TabLayout>(R.id.orders_and_packages_tabLayout).getTabAt(1)!!.select()
        val packages = AppSession.waitFor {
            // A LanviVikFragment counts only once it is resumed and has a view. A fragment that
            // has been added but not shown yet is skipped.
            tabs.childFragmentManager.fragments.filterIsInstance<LanviVikFragment>().firstOrNull { it.isResumed && it.view != null }
        } ?: error("no packages tab")
        val list = packages.requireView().findViewById<RecyclerView>(R.id.packages_list_recycler_view)
        // layOut forces a layout pass so rows exist as children. The list counts as loaded once it
        // has at least one child.
        AppSession.waitFor { AppSession.layOut(list).takeIf { it.childCount > 0 } } ?: error("no packages listed")

        list.getChildAt(0).findViewById<View>(R.id.package_item_context_menu_button).performClick()
        val dialog = AppSession.waitFor {
            // lastOrNull takes the most recently added options sheet. Waiting for a non-empty
            // adapter ensures the options have been bound before their positions are used.
            packages.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no package options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's index in dialog.options is used as a child index. This works only while
        // every option is laid out on screen. If SignaturesList is absent, indexOfFirst gives -1
        // and getChildAt gives null.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "SignaturesList" }).performClick()

        val screen = AppSession.waitFor {
            // The view is taken only once the destination id is the signatures fragment. Reading
            // it earlier could return the tabs screen.
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment?.view
                ?.takeIf { AppSession.navController(activity).currentDestination?.id == R.id.dorneVelSignaturesFragment }
        } ?: error("no signatures, at ${AppSession.navController(activity).currentDestination}")
        // The package's label, with the first entry's OrderID (the only id the bank's signature data holds).
        assertEquals("Paket br. 1", screen.findViewById<TextView>(R.id.id_label_and_value).text.toString())
        val workflows = AppSession.layOut(screen.findViewById<RecyclerView>(R.id.signatures_recycler_view), 4000)
        // Rows are read in display order, one per workflow.
        val rows = (0 until workflows.childCount).map { workflows.getChildAt(it) }
        // The three workflows come in this fixed order.
        assertEquals(listOf("Sertifikat", "QR potpis", "mToken"), rows.map { it.findViewById<TextView>(R.id.signature_type).text.toString() })
        // Each workflow needs two signatures for this package.
        assertEquals(List(3) { "Potrebno potpisa: 2" }, rows.map { it.findViewById<TextView>(R.id.signatures_needed).text.toString() })
        // Only the token workflow (MTKRO) lists the second signatory.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.users_recycler_view).visibility })

        // Back on the tabs, the packages tab is shown again.
        screen.findViewById<View>(R.id.signatures_back_button).performClick()
        // After going back, the poll waits until the tabs fragment is current again with position
        // 1 selected. This shows the packages tab, not the first tab, is restored.
        AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SymeLiaAndPackagesFragment)
                ?.view?.findViewById<TabLayout>(R.id.orders_and_packages_tabLayout)?.takeIf { it.selectedTabPosition == 1 }
        } ?: error("not back on the packages tab, at ${AppSession.navController(activity).currentDestination}")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves every test in the class. It is stopped in stopServer.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
