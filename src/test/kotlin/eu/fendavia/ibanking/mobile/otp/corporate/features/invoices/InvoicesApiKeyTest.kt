package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.menu.InvoicesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import org.junit.After
import org.junit.AfterClass
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * The e-invoice API key entered the first time: the user's second legal entity (stubs/data/inflows.json,
 * 7002) has no key in force, so the "E-fakture" page stays on the API key form; the key the e-invoice
 * system issued to it, entered with the consent on, is put in force by the bank and the e-invoice menu opens;
 * a key the system did not issue is refused by the bank with its message and nothing is put in force.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesApiKeyTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an entity without a key has a wrong one refused, enters the issued one and reaches the e-invoice menu`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "e_invoices")
        val form = AppSession.waitFor {
            (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesApiKeyFragment)
                ?.takeIf { it.view != null && it.binding.lnceView.state == LnceView.State.SHOW_CONTENT }
        } ?: error("no API key form, at ${AppSession.navController(activity).currentDestination}")

        form.binding.consentSwitch.isChecked = true
        form.binding.apiKeyField.setText("efk-7002-000000")
        form.binding.continueButton.performClick()
        val refusal = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no refusal shown")
        assertEquals("Invalid API key", refusal.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertNull(StandInBankServer.state.data.getAsJsonObject("invoiceApiKeys").getAsJsonObject("active")["7002"])
        refusal.dismiss()
        // The continue button passes a click on only a second after the last one.
        AppSession.idle(2)

        form.binding.apiKeyField.setText("efk-7002-90ce11")
        form.binding.continueButton.performClick()

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesMenuFragment }
            ?: error("no e-invoice menu, at ${AppSession.navController(activity).currentDestination}")
        assertEquals("efk-7002-90ce11", StandInBankServer.state.data.getAsJsonObject("invoiceApiKeys").getAsJsonObject("active")["7002"].asString)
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
