/*
 * Tests a payment order's details screen, reached by tapping the first order in the overview. The
 * tests cover the shown fields, a cancel the bank refuses, a repeat into the payment form, and
 * saving the confirmation PDF through the document picker. openFirstOrder is the shared entry
 * point: every test logs in again and navigates there, and StandInBankServer keeps running for the
 * whole class. Dialogs are found through ShadowDialog, and started intents are found through the
 * activity's shadow.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment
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
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.io.ByteArrayOutputStream

/**
 * A payment order's details: an order tapped in the overview (page paymentOverview) opens its
 * details, which the bank gives as the order's XML (GetOrderFromCOREByTransactionIDV4).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PaymentOrderDetailsTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test's application
        // starts one again.
        stopKoin()
    }

    /** Logs in, opens the overview and taps its first order; gives the details once shown. */
    private fun openFirstOrder(): View {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "paymentOverview")
        val host = AppSession.host(activity)
        val list = AppSession.waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? PaymentOrdersFragment)?.view
                ?.findViewById<RecyclerView>(R.id.payment_orders_recycler_view)?.also {
                    // The list is laid out again on each retry, because its rows may fill after
                    // the first pass.
                    AppSession.layOut(it)
                }?.takeIf { it.childCount > 0 }
        } ?: error("no orders listed")
        // The first laid-out row is the order that every test inspects.
        list.getChildAt(0).performClick()
        // The details count as loaded only when all_items_group is visible; before that, the
        // fields can still be empty.
        val details = AppSession.waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? PaymentOrderDetailsFragment)?.view
                ?.takeIf { it.findViewById<View>(R.id.all_items_group).visibility == View.VISIBLE }
        } ?: error("no details, at ${AppSession.navController(activity).currentDestination}")
        return details
    }

    @Test
    fun `an order tapped in the overview shows its details`() {
        val details = openFirstOrder()
        val text = { id: Int -> details.findViewById<TextView>(id).text.toString() }
        assertEquals("Nekretnine Centar d.o.o.", text(R.id.recipients_name_value))
        // The account is shown in groups of four digits separated by spaces.
        assertEquals("2050 0000 0098 7654 88", text(R.id.recipients_account_value))
        assertEquals("Zakup poslovnog prostora", text(R.id.payment_purpose_value))
        // The amount is split into an integer part with dot thousands separators and a decimal
        // part with a comma, so 85000.00 shows as "85.000" and ",00".
        assertEquals("85.000" to ",00", text(R.id.amount_int) to text(R.id.amount_decimal))
    }

    @Test
    fun `cancelling an executed order is refused by the bank`() {
        val details = openFirstOrder()
        // Cancel first asks for confirmation in an AlertDialog.
        details.findViewById<View>(R.id.cancel_container).performClick()
        // getLatestDialog gives the most recently shown dialog, and the cast fails if that dialog
        // is not an AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal must be a different, showing dialog; without the identity check the wait
        // could return the confirm dialog itself.
        val refusal = AppSession.waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== confirm && it.isShowing }
        } ?: error("no refusal shown")
        // With the safe calls, a dialog without a message view yields the string "null", which
        // fails the comparison.
        assertEquals("Nalog PO-7001-1 se ne može stornirati.", refusal.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun `an order repeated from its details fills the payment order form`() {
        val details = openFirstOrder()
        details.findViewById<View>(R.id.repeat_container).performClick()
        // The details view's context is the hosting MainActivity, which the navigation lookup
        // needs.
        val activity = details.context as MainActivity
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        // The form's view has to exist before its binding is read, and the name is filled
        // asynchronously, so the wait returns only a non-empty name.
        val name = AppSession.waitFor { landing.view?.let { landing.binding.landingBeneficiaryNameEditText.text?.toString()?.takeIf { it.isNotEmpty() } } }
        assertEquals("Nekretnine Centar d.o.o.", name)
    }

    @Test
    fun `an executed order's confirmation is saved where the user picks and opened`() {
        val details = openFirstOrder()
        val activity = details.context as MainActivity
        details.findViewById<View>(R.id.download_container).performClick()
        // nextStartedActivityForResult stays null until the app launches the document picker.
        val picker = AppSession.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("no document picker")
        // The picker must create a new document with the order's suggested file title.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to "Placanje_PO-7001-1", picker.intent.action to picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        val uri = Uri.parse("content://standin.documents/Placanje_PO-7001-1.pdf")
        val written = ByteArrayOutputStream()
        // Writes to this uri through the content resolver land in the byte buffer instead of a
        // file.
        shadowOf(activity.contentResolver).registerOutputStream(uri, written)
        // Delivers the picked uri back to the activity as if the user had chosen a location.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // After writing, the app opens the file through a chooser intent.
        val chooser = AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            ?: error("no viewer started")
        // A PDF begins with "%PDF"; copyOf pads with zero bytes if fewer than four bytes were
        // written, which then fails the comparison.
        assertEquals("%PDF", String(written.toByteArray().copyOf(4)))
        // The chooser wraps the viewing intent in EXTRA_INTENT, and that intent's data must be the
        // uri that was written.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs after all tests in the class.
            StandInBankServer.stop()
        }
    }
}
