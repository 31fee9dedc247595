package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountFragment
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import app.core2.OperationResult
import data.result.ApiResult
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
 * The default IPS account from the profile's settings tab (the device's token names the user): the
 * bank's default account shown, the choice opened from it, and another account chosen there made
 * the default at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DefaultIpsAccountTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `another account is made the default IPS account`() {
        val activity = AppSession.logIn()
        // The token is activated after login and before the settings open; the failure message
        // prints the activation result.
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        val settings = openProfileSettings(activity)
        // If nothing shows, the error message carries the accounts view model's error and the
        // default-account live data, to show which of the two loads failed.
        AppSession.waitFor { settings.binding.accountNumberText.text.isNotEmpty().takeIf { it } }
            ?: error("no default account shown: ${(settings.evneTorViewModel.accountsUnauthorized.value as? OperationResult.Error)?.error?.message to settings.defaultIpsAccountViewModel.liveData.value}")
        // The shown number must be DEFAULT in the app's own account-number format.
        assertEquals(formatAccountNumber(DEFAULT), settings.binding.accountNumberText.text.toString())

        settings.binding.defaultAccountButton.performClick()
        val choice = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DefaultIPSAccountFragment }
            ?: error("no account choice, at ${AppSession.navController(activity).currentDestination}")
        val list = choice.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppSession.layOut(list)
        // The choice lists two accounts, and the second row, index 1, is the one the test expects
        // to be SAVINGS.
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(1).performClick()

        // The bank must first report SAVINGS as default; only then is DEFAULT checked to have lost
        // the flag.
        AppSession.waitFor { isDefault(SAVINGS).takeIf { it } } ?: error("the bank kept the old default account")
        assertTrue(!isDefault(DEFAULT))
    }

    /**
     * Reads the flag from the server's accounts list under key 7001. A missing IsDefaultAccount
     * counts as false, and first() throws if the account is not listed.
     */
    private fun isDefault(account: String): Boolean =
        StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001").map { it.asJsonObject }
            .first { it["AccountNumber"].asString == account }["IsDefaultAccount"]?.asBoolean == true

    companion object {
        const val DEFAULT = "325930050010370593"
        const val SAVINGS = "325930090010370494"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
