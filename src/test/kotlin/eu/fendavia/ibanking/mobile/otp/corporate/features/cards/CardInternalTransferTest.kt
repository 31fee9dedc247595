package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.adapter.InternalTransferAuthorizedActiveDebitAssetsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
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
 * Cards: a debit card of a type the bank allows (`CardTypesAllowedForInternalTransfer`, stubs/data/bank.json)
 * offers "internal transfer" in its menu; it goes through the payments menu to the internal transfer,
 * whose debit pager, after the entity's accounts, stands on the card (stubs/data/cards.json, card
 * 4001), and the accounts it may pay to are loaded for the card's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardInternalTransferTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's internal transfer option opens the transfer on the card`() {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 0, "InternalTransfer")

        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferLandingFragment
        } ?: error("no internal transfer form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.landing_debit_accounts_viewpager)
        val spinner = root.findViewById<OutlineRoundedDropDownSpinner>(R.id.landing_credit_accounts_drop_down_spinner)
        // The pager moves to the card once it is laid out; the card's accounts to pay to load then.
        val credit = AppSession.waitFor {
            AppSession.layOut(root)
            (spinner.selectedItem as? AuthorizedActiveCreditAssets)?.takeIf { pager.currentItem > 0 }
        } ?: error("not on the card (page ${pager.currentItem}) or no accounts to pay to")

        val debit = (pager.adapter as InternalTransferAuthorizedActiveDebitAssetsAdapter).items[pager.currentItem]
        assertEquals(AssetType.DEBIT_CARD, debit.assetType)
        assertEquals(4001, debit.ID)
        assertEquals("325-9500700012345-67", debit.number)
        assertEquals(AssetType.CREDIT_ACCOUNT, credit.assetType)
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
