package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.adapter.InternalTransferAuthorizedActiveDebitAssetsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.success.InternalTransferSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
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
import java.math.BigDecimal

/**
 * Cards: a debit card of a type the bank allows (`CardTypesAllowedForInternalTransfer`, stubs/data/bank.json)
 * offers "internal transfer" in its menu; it goes through the payments menu to the internal transfer,
 * whose debit pager, after the entity's accounts, stands on the card (stubs/data/cards.json, card
 * 4001), and the accounts it may pay to are loaded for the card's account. Confirmed (order type
 * INTTRCA, no authentication), the bank takes the amount from the card and credits the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardInternalTransferTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so no context carries over into the next
        // one.
        stopKoin()
    }

    @Test
    fun `a card's internal transfer pays from the card to an account`() {
        val activity = AppSession.logIn()
        // Index 0 is the first card in the list, and "InternalTransfer" is the option's id.
        CardMenu.choose(activity, 0, "InternalTransfer")

        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferLandingFragment
        } ?: error("no internal transfer form, at ${AppSession.navController(activity).currentDestination}")
        val root = landing.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.landing_debit_accounts_viewpager)
        val spinner = root.findViewById<OutlineRoundedDropDownSpinner>(R.id.landing_credit_accounts_drop_down_spinner)
        // The pager moves to the card once it is laid out; the card's accounts to pay to load then.
        val credit = AppSession.waitFor {
            // Layout is repeated inside the wait because the pager moves to the card only once it
            // has been laid out.
            AppSession.layOut(root)
            (spinner.selectedItem as? AuthorizedActiveCreditAssets)?.takeIf { pager.currentItem > 0 }
        } ?: error("not on the card (page ${pager.currentItem}) or no accounts to pay to")

        // The debit item is read from the pager's adapter at the page the pager settled on.
        val debit = (pager.adapter as InternalTransferAuthorizedActiveDebitAssetsAdapter).items[pager.currentItem]
        assertEquals(AssetType.DEBIT_CARD, debit.assetType)
        assertEquals(4001, debit.ID)
        // The card's number on the pager is its account number, the same one the details screen
        // shows.
        assertEquals("325-9500700012345-67", debit.number)
        assertEquals(AssetType.CREDIT_ACCOUNT, credit.assetType)

        val cardBefore = card()["AvailableBalance"].asDouble
        val accountBefore = account(credit.number)["AvailableBalance"].asDouble
        root.findViewById<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text).setAmountValue(BigDecimal(1000))
        root.findViewById<View>(R.id.landing_continue_button).performClick()
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferConfirmationFragment
        } ?: error("no confirmation, at ${AppSession.navController(activity).currentDestination}")
        // The binding is used only after the confirmation's view exists.
        AppSession.waitFor { confirmation.view }
        confirmation.binding.confirmButton.performClick()

        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InternalTransferSuccessFragment
        } ?: error("no success page, at ${AppSession.navController(activity).currentDestination}")
        // For a card starting at b, the balance must now be b - 1000, and the account's balance
        // must rise by 1000, both to within 0.001.
        assertEquals(cardBefore - 1000, card()["AvailableBalance"].asDouble, 0.001)
        assertEquals(accountBefore + 1000, account(credit.number)["AvailableBalance"].asDouble, 0.001)
    }

    /**
     * The card is read fresh from the server's state on each call, so it reflects changes made by
     * the bank. The call throws if no card has this id.
     */
    private fun card() = StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4001" }

    /**
     * The accounts are kept as arrays under keys, and the account is matched by number in the
     * array under "7001".
     */
    private fun account(number: String) = StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray("7001")
        .map { it.asJsonObject }.first { it["AccountNumber"].asString == number }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves the whole class, and its state persists between the tests of the
            // class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
