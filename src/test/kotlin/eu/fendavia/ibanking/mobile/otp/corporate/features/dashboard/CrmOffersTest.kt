/*
 * Two tests. The first logs in and taps the dashboard's offers button until the offers screen
 * opens, then checks the two offers in order. It taps the second offer, feeds its wizard's web
 * view the close link for that offer and goes back. When the list is reopened, one offer should be
 * left. The second test builds offers directly and checks that resolveTarget maps two target
 * strings to their modules.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers.CrmOffersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.CrmOffersWizardDialog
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
 * CRM offers: the dashboard's offers button opens the entity's offers from the bank, lowest
 * priority value first (stubs/data/accounts.json, entity 7001); an offer turned down in its
 * wizard is not listed again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CrmOffersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard's offers button lists the entity's offers and one turned down goes`() {
        val activity = AppSession.logIn()
        val host = AppSession.host(activity)
        // Right after logIn the primary fragment is the dashboard, so the button is taken from its
        // view once.
        val button = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.crm_offers_button)
        // The button does nothing until the offers have loaded: tapped again until the list opens.
        val offers = AppSession.waitFor {
            // After a tap the block yields null, so polling goes on; once navigation has happened,
            // the cast returns the offers screen.
            host.childFragmentManager.primaryNavigationFragment as? CrmOffersFragment ?: run { button.performClick(); null }
        } ?: error("no offers screen, at ${AppSession.navController(activity).currentDestination}")
        val list = offers.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no offers")
        AppSession.layOut(list)
        // Two offers, ordered by lowest priority value first, so the loan offer comes before the
        // card offer.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Kredit za obrtna sredstva", list.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        assertEquals("Poslovna kartica", list.getChildAt(1).findViewById<TextView>(R.id.text).text.toString())

        // The card offer is tapped and its wizard closed: the offer is turned down and not offered again.
        list.getChildAt(1).performClick()
        // The wizard is added to the offers screen's child fragments under this tag.
        val wizard = AppSession.waitFor {
            offers.childFragmentManager.findFragmentByTag("CrmOffersWizDlg") as? CrmOffersWizardDialog
        } ?: error("no offers wizard")
        val webView = wizard.binding.webView
        // Robolectric's shadow exposes the web view's client, so the link the page would load is
        // handed to it directly; the part after '#' is the offer's id.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "inapp://slideClosed#OPP-7001-2")
        // Going back and letting queued work run returns to the dashboard before the list is
        // opened again.
        activity.onBackPressedDispatcher.onBackPressed()
        AppSession.idle(2)
        val again = AppSession.waitFor {
            // The button is looked up anew on each poll from whatever fragment is primary, since
            // the earlier view may no longer be the one on screen.
            host.childFragmentManager.primaryNavigationFragment as? CrmOffersFragment ?: run {
                host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.crm_offers_button).performClick(); null
            }
        } ?: error("no offers screen again")
        // Only one offer is left after the card offer was turned down.
        assertEquals(1, again.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun `an offer's call to action opens the dashboard or the push settings`() {
        // Only the date and the target are set, each in its constructor position.
        fun offer(target: String) =
            CrmIxveTia(null, null, null, null, null, null, "2026-12-01T00:00:00", null, null, null, target, null, null)
        // If resolveTarget returns null, ?.module gives null and the assertion fails.
        assertEquals(CrmSaleModule.DASHBOARD, offer("SmeDashboard").resolveTarget()?.module)
        assertEquals(CrmSaleModule.PUSH_SETTINGS, offer("SmePushSettings").resolveTarget()?.module)
    }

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
