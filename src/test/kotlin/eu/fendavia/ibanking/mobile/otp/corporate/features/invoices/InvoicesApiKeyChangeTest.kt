package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesModifyApiKeyBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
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
 * The e-invoice API key changed from the e-invoice settings (stubs/data/inflows.json: entity
 * 7001's key in force, efk-7001-4f2a9c, and another the e-invoice system issued to it): the modify
 * sheet takes the other key, the bank puts it in force and the settings show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesApiKeyChangeTest {

    @After
    fun tearDown() {
        // Clears Koin's global context so the next test's application can start it anew.
        stopKoin()
    }

    @Test
    fun `the settings' modify sheet puts another issued API key in force`() {
        val activity = AppSession.logIn()
        InvoiceScreens.openEntry(activity, 2)
        val settings = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesSettingsFragment
        } ?: error("no e-invoice settings, at ${AppSession.navController(activity).currentDestination}")
        val key = settings.requireView().findViewById<StyleableTextView>(R.id.api_key_value)
        // Waiting for the exact old key, not just any text, makes sure the settings have loaded
        // before the change; the error shows what was there.
        AppSession.waitFor { key.text.toString().takeIf { it == "efk-7001-4f2a9c" } } ?: error("not the key in force: ${key.text}")

        settings.requireView().findViewById<android.view.View>(R.id.modify_box).performClick()
        val sheet = AppSession.waitFor {
            // Only a sheet with a view counts, since its binding is used at once.
            settings.childFragmentManager.fragments.filterIsInstance<InvoicesModifyApiKeyBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no modify sheet")
        (sheet.binding.inputField as OutlineRoundedStyleableEditText).setText("efk-7001-b81d37")
        // The sheet's secondary button is the one that submits the typed key.
        sheet.binding.secondaryButton.performClick()

        // The screen is awaited first; once it shows the new key, the bank's record is checked
        // without a further wait.
        AppSession.waitFor { key.text.toString().takeIf { it == "efk-7001-b81d37" } } ?: error("the settings show ${key.text}")
        assertEquals("efk-7001-b81d37", StandInBankServer.state.data.getAsJsonObject("invoiceApiKeys").getAsJsonObject("active")["7001"].asString)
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
