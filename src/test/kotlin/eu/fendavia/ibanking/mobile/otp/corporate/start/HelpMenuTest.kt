/*
 * Checks the help menu reached from "Pomoć" in the more menu: the wizards it lists in order, and
 * the wizard page a tap on one opens. The test taps "Više" in the bottom navigation, finds the
 * "Pomoć" row by its texts, waits for HelpMenuFragment and compares the rows' single titles with
 * the expected eight. It then taps "IPS plaćanja" and waits for a WizardDialog, a child of the
 * help fragment. Once that dialog is resumed and showing, its web view's last loaded URL must be
 * the bank's wizard page with that wizard's media.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.start

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.help.HelpMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.other.OtherMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The help menu: "Pomoć" in the more menu lists the child pages of the user layout's "wizards"
 * page (stubs/data/bank.json); a tap on one opens its wizard, the bank's wizard page
 * (`WizardURLPath`) with that wizard's media, in a dialog over the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class HelpMenuTest {

    /**
     * Stops Koin after each test so the next login starts a fresh context.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the help menu lists the bank's wizards and a tap opens one`() {
        val activity = AppSession.logIn()
        val bottom = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav_view)
        // Only the wait matters here, since its result is dropped; a menu that never fills fails
        // at first below, with no element found.
        AppSession.waitFor { bottom.menu.size().takeIf { it > 0 } }
        AppSession.layOut(bottom, 200)
        itemViews(bottom).first { it.itemData?.title?.toString() == "Više" }.performClick()
        val more = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? OtherMenuFragment
        } ?: error("no more menu, at ${AppSession.navController(activity).currentDestination}")
        val moreList = more.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { moreList.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no menu entries")
        // Rows become child views only once laid out, so the "Pomoć" row is sought among the
        // laid-out rows.
        AppSession.layOut(moreList, 4000)
        (0 until moreList.childCount).map { moreList.getChildAt(it) }
            .firstOrNull { "Pomoć" in AppSession.texts(it) }?.performClick() ?: error("no help entry")

        val help = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? HelpMenuFragment
        } ?: error("no help menu, at ${AppSession.navController(activity).currentDestination}")
        val list = help.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no wizards listed")
        AppSession.layOut(list, 4000)
        // The rows are read in the list's order, which the assertion below compares with the
        // expected order.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // single requires each row to show exactly one text, so a row with none or several fails
        // here instead of comparing.
        assertEquals(
            listOf("Upoznajte aplikaciju", "Aktivacija tokena", "Kartice", "IPS plaćanja", "Plaćanja u zemlji",
                "Plaćanja u inostranstvu", "Šabloni", "Prilivi iz inostranstva"),
            rows.map { AppSession.texts(it).single() })

        // The tapped wizard's media is what the URL check at the end expects.
        rows.first { AppSession.texts(it).single() == "IPS plaćanja" }.performClick()
        val wizard = AppSession.waitFor { help.childFragmentManager.fragments.filterIsInstance<WizardDialog>().firstOrNull() }
            ?: error("no wizard")
        // Waiting until the dialog is resumed lets it build its dialog and web view before they
        // are checked.
        AppSession.waitFor { wizard.takeIf { it.isResumed } }
        assertEquals(true, wizard.dialog?.isShowing)
        // The WebView shadow records the last URL loaded, so this checks the page the wizard
        // opened without loading it.
        assertEquals("https://banka.example/wizard/?media=otp_corp_ipsQR", shadowOf(wizard.binding.webView).lastLoadedUrl)
    }

    /**
     * Collects every NavigationBarItemView under the view depth first, without searching inside an
     * item view itself.
     */
    private fun itemViews(view: View): List<NavigationBarItemView> = when (view) {
        is NavigationBarItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { itemViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the server once for the class's test and stops it afterwards.
     */
    companion object {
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
