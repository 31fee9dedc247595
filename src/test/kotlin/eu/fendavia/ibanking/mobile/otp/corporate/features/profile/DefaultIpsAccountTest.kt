package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment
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
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "profile")
        val profile = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ProfileFragment }
            ?: error("no profile")
        profile.binding.tabLayout.getTabAt(1)!!.select()
        val settings = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<ProfileNotificationsFragment>()
                .firstOrNull { it.view != null && it.binding.accountNumberText.text.isNotEmpty() }
        } ?: error("no default account shown: ${profile.childFragmentManager.fragments.filterIsInstance<ProfileNotificationsFragment>().map { (it.evneTorViewModel.accountsUnauthorized.value as? OperationResult.Error)?.error?.message to it.defaultIpsAccountViewModel.liveData.value }}")
        assertEquals(formatAccountNumber(DEFAULT), settings.binding.accountNumberText.text.toString())

        settings.binding.defaultAccountButton.performClick()
        val choice = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DefaultIPSAccountFragment }
            ?: error("no account choice, at ${AppSession.navController(activity).currentDestination}")
        val list = choice.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppSession.layOut(list)
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(1).performClick()

        AppSession.waitFor { isDefault(SAVINGS).takeIf { it } } ?: error("the bank kept the old default account")
        assertTrue(!isDefault(DEFAULT))
    }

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
