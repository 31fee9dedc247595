/*
 * Logs in and checks the dashboard's fast-pay row: the favourite template names in order, then one
 * unnamed add item. Tapping the first favourite must open the payment order form filled from that
 * template. A second test edits the shared server's data in place to break one template's content.
 * It expects the row's LoadingErrorView to reach ERROR, and restores the data in a finally block.
 * The server is started once per class, so any edit left in place would reach the later tests.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Fast pay: the dashboard's fast pay row lists the entity's favourite dinar templates from the bank
 * by name (stubs/data/accounts.json `fastPay`: "Papir Plus" and "Zakup prostora"; "Porez na dobit"
 * is no favourite), then the add-beneficiary button; a tapped one opens the payment order form
 * filled from its template ("Papir Plus").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class FastPayTest {

    /**
     * Stops the global Koin context so each test starts its application afresh.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard's fast pay lists the favourite templates and one opens the filled payment form`() {
        val activity = AppSession.logIn()
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
        val fastPay = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<FastPayFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no fast pay")
        val list = fastPay.requireView().findViewById<RecyclerView>(R.id.fast_pay_recycler_view)
        // Rows are read only after the adapter has items and the list has been laid out, because
        // an unlaid RecyclerView has no children.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no favourites")
        AppSession.layOut(list)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.fast_pay_item_name).text.toString() }
        // Three children are expected: the two favourites and a final item whose name text is
        // empty, which the class description identifies as the add-beneficiary button.
        assertEquals(listOf("Papir Plus", "Zakup prostora", ""), names)

        // The click goes to the item's card view rather than the row itself, because the card
        // carries the handler.
        list.getChildAt(0).findViewById<View>(R.id.fast_pay_item_card).performClick()
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        // The form is filled asynchronously, so the test waits for the beneficiary name before
        // reading any field.
        AppSession.waitFor { landing.binding.landingBeneficiaryNameEditText.getText().takeIf { it.isNotEmpty() } }
            ?: error("the form is not filled from the template")
        with(landing.binding) {
            assertEquals("Papir Plus d.o.o.", landingBeneficiaryNameEditText.getText())
            assertEquals("265000000011122233", landingBeneficiaryAccountEditText.getAccountNumber())
            assertEquals("Kancelarijski materijal", landingPaymentPurposeEditText.getText())
        }
    }

    /** A favourite whose content the bank gives with its tags escaped: the fast pay's own parse fails, and it says so. */
    @Test
    fun `a favourite template the fast pay cannot read shows an error, not loading`() {
        // Takes the first template under the "7001" key of the server's fastPay data. The JSON
        // object is changed in place, so the server serves the edited version.
        val template = StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7001")[0].asJsonObject
        val content = template["Content"].asString
        // Escaping the angle brackets leaves the content as plain text, which the fast pay's parse
        // cannot read.
        template.addProperty("Content", content.replace("<", "&lt;").replace(">", "&gt;"))
        try {
            val activity = AppSession.logIn()
            val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
            val fastPay = AppSession.waitFor {
                dashboard.childFragmentManager.fragments.filterIsInstance<FastPayFragment>().firstOrNull()?.takeIf { it.view != null }
            } ?: error("no fast pay")
            val errorView = fastPay.requireView().findViewById<LoadingErrorView>(R.id.fast_pay_loading_error_view)
            // The wait accepts only ERROR. A row stuck in loading fails, and the message names the
            // state it stayed in.
            AppSession.waitFor { errorView.takeIf { it.state == LoadingErrorView.State.ERROR } }
                ?: error("the fast pay stays ${errorView.state}")
            assertTrue(AppSession.texts(errorView).contains("Podaci nisu preuzeti."))
        } finally {
            // Restores the original content even if the test fails, because the server's state
            // outlives this test within the class.
            template.addProperty("Content", content)
        }
    }

    companion object {
        /**
         * Started once per class and shared by both tests, which is why the second one must undo
         * its edit.
         */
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
