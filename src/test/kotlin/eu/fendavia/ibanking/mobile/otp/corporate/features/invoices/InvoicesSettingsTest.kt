/*
 * Checks that the e-invoice settings screen shows the entity's API key. After logging in and
 * opening the menu's third entry, the test waits for InvoicesSettingsFragment to become the host's
 * primary navigation fragment. It then waits for the key's text to arrive from StandInBankServer,
 * which runs once for the class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment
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
 * E-invoice settings: the menu's third entry (invoices_settings) shows the API key in force for the
 * entity (stubs/data/inflows.json, invoiceApiKeys.active).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InvoicesSettingsTest {

    /**
     * Koin is stopped after each test so the next test's fresh application can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the e-invoice settings show the entity's API key`() {
        val activity = AppSession.logIn()
        // Index 2 is the third menu entry, the settings.
        InvoiceScreens.openEntry(activity, 2)

        val settings = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InvoicesSettingsFragment
        } ?: error("no e-invoice settings, at ${AppSession.navController(activity).currentDestination}")
        val key = settings.requireView().findViewById<StyleableTextView>(R.id.api_key_value)
        // The key is filled in after the bank answers, so the view is polled until its text is
        // non-empty before comparing.
        AppSession.waitFor { key.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("efk-7001-4f2a9c", key.text.toString())
    }

    companion object {
        /**
         * One server serves every test in the class, from the first to the last.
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
