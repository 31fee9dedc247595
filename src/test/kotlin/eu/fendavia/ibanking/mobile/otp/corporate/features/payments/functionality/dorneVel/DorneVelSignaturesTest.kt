/*
 * UI tests for an order's signatures screen, reached from the dorneVel orders tab through the
 * SignaturesList option using the DorneVelOrdersList helpers. The first test checks the screen's
 * title, then one row per workflow in the order of the server's signatureWorkflows array, the
 * signatures each needs, and which rows list signers; it ends by going back to the tabs. The
 * second test cuts the server's workflows down to the last one for its duration and expects only
 * that row.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelOrdersList.ordersTab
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
 * An order's signatures (the orders tab's "SignaturesList" option): the bank's authorization workflows
 * (stubs/data/payments.json `signatureWorkflows`: certificate, QR signature, mobile token), the
 * signatures each needs and who signed. Entity 7002 (the user's second legal entity) needs two
 * signatures; its order 1 holds one, given with the mobile token by Jovana Jovanović.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DorneVelSignaturesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an order's signatures show each workflow, the signatures it needs and who signed`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
        val orders = ordersTab(activity)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
        // Polls until order 1's row is laid out, since the list loads after the tab opens.
        AppSession.waitFor { names(list).takeIf { "Kupac Jedan d.o.o." in it } } ?: error("order 1 not listed")

        chooseOption(orders, list, "Kupac Jedan d.o.o.", "SignaturesList")

        val screen = AppSession.waitFor {
            // The destination check makes sure the view that is read belongs to the signatures
            // screen and not to the fragment shown before it.
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment?.view
                ?.takeIf { AppSession.navController(activity).currentDestination?.id == R.id.dorneVelSignaturesFragment }
        } ?: error("no signatures, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("Nalog br. 1", screen.findViewById<TextView>(R.id.id_label_and_value).text.toString())
        // Laying the list out creates its rows, so childCount below counts the workflows shown.
        val workflows = AppSession.layOut(screen.findViewById<RecyclerView>(R.id.signatures_recycler_view), 4000)
        val rows = (0 until workflows.childCount).map { workflows.getChildAt(it) }
        // Row order follows the order of the server's signatureWorkflows array.
        assertEquals(listOf("Sertifikat", "QR potpis", "mToken"), rows.map { it.text(R.id.signature_type) })
        // List(3) builds the same expected text once for each workflow row.
        assertEquals(List(3) { "Potrebno potpisa: 2" }, rows.map { it.text(R.id.signatures_needed) })
        // Not yet validated (one of two); only the mobile token's workflow lists a signer.
        assertEquals(List(3) { View.GONE }, rows.map { it.findViewById<View>(R.id.signature_status_label).visibility })
        // Only the third row, the mToken workflow, shows its users list; the other two hide it.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.users_recycler_view).visibility })
        // The nested users list needs its own layout before its children can be read.
        val users = AppSession.layOut(rows[2].findViewById<RecyclerView>(R.id.users_recycler_view))
        assertEquals(listOf("Jovana Jovanović"), (0 until users.childCount).map { users.getChildAt(it).text(R.id.user_name) })

        // The back button must return to the tabs fragment, which the wait below checks.
        screen.findViewById<View>(R.id.signatures_back_button).performClick()
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelFragment }
            ?: error("not back on the tabs, at ${AppSession.navController(activity).currentDestination}")
    }

    @Test
    fun `an authorization profile with the mobile token's workflow alone shows it as the bank gives it`() {
        val workflows = StandInBankServer.state.data.getAsJsonObject("payments").getAsJsonArray("signatureWorkflows")
        // The deep copy is taken before any edit, so the finally block can put the original
        // workflows back.
        val kept = workflows.deepCopy()
        // Removing index 0 until one element is left keeps the last one: with three workflows, two
        // removals leave the third, mToken.
        while (workflows.size() > 1) workflows.remove(0)
        // The edits are made to the array inside the server data, so the app's request in this
        // test sees them.
        try {
            val activity = AppSession.logIn(entity = 1)
            activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "dorneVel")
            val orders = ordersTab(activity)
            val list = orders.requireView().findViewById<RecyclerView>(R.id.orders_list_recycler_view)
            AppSession.waitFor { names(list).takeIf { "Kupac Jedan d.o.o." in it } } ?: error("order 1 not listed")

            chooseOption(orders, list, "Kupac Jedan d.o.o.", "SignaturesList")

            val screen = AppSession.waitFor {
                AppSession.host(activity).childFragmentManager.primaryNavigationFragment?.view
                    ?.takeIf { AppSession.navController(activity).currentDestination?.id == R.id.dorneVelSignaturesFragment }
            } ?: error("no signatures, at ${AppSession.navController(activity).currentDestination}")
            val rows = AppSession.layOut(screen.findViewById<RecyclerView>(R.id.signatures_recycler_view), 4000)
            assertEquals(listOf("mToken"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.signature_type) })
        } finally {
            // Empties the shared array and refills it from the copy, even when an assertion fails,
            // so later tests in the class see all the workflows again.
            while (workflows.size() > 0) workflows.remove(0)
            workflows.addAll(kept)
        }
    }

    /**
     * Reads the text of a TextView found by id inside a row view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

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
