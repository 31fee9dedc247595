package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardSuccessBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
 * Cards: an active card's menu offers "block card"; confirming it blocks the card at the bank
 * (stubs/data/cards.json, card 4001) and shows the success sheet with the card's number; closing it
 * shows the card as blocked in the cards list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardBlockTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `blocking an active card from its menu blocks it at the bank`() {
        val activity = AppSession.logIn()
        openBlockSheet(activity).findViewById<View>(R.id.btnConfirm).performClick()

        val success = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.fragments.filterIsInstance<BlockCardSuccessBottomSheet>().firstOrNull()?.view
        } ?: error("no block success, at ${AppSession.navController(activity).currentDestination}")
        val card = StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4001" }
        assertEquals("BLOKIRANA", card["Status"].asString)

        // Closing the sheet shows the card as blocked in the cards list at once.
        AppSession.waitFor { success.findViewById<View>(R.id.btnLarge).takeIf { it.hasOnClickListeners() } }
        success.findViewById<View>(R.id.btnLarge).performClick()
        val cards = AppSession.host(activity).childFragmentManager.primaryNavigationFragment as CardsListFragment
        val list = AppSession.layOut(cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view))
        assertEquals(cards.translate("CardDetails", "blocked").uppercase(),
            list.getChildAt(0).findViewById<TextView>(R.id.cards_list_item_account_status).text.toString())
    }

    @Test
    fun `a block the bank refuses opens no success sheet`() {
        // Card 4001 active, whichever test of this class ran first; put back as found.
        val card = StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4001" }
        val status = card["Status"]
        val cardStatus = card["CardStatus"]
        card.addProperty("Status", "AKTIVNA"); card.addProperty("CardStatus", "AKTIVNA")
        try {
            val activity = AppSession.logIn()
            val sheet = openBlockSheet(activity)
            // Blocked meanwhile at the bank, which then refuses this block.
            card.addProperty("Status", "BLOKIRANA")
            sheet.findViewById<View>(R.id.btnConfirm).performClick()
            AppSession.idle(3)
            assertTrue(AppSession.host(activity).childFragmentManager.fragments.none { it is BlockCardSuccessBottomSheet })
        } finally {
            card.add("Status", status); card.add("CardStatus", cardStatus)
        }
    }

    /** Opens the first card's block confirmation from its menu; returns the sheet's view once it is wired. */
    private fun openBlockSheet(activity: MainActivity): View {
        val menu = CardMenu.choose(activity, 0, "BlockCard")
        val sheet = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<BlockCardBottomSheet>().firstOrNull()?.view
        } ?: error("no block confirmation")
        AppSession.waitFor { sheet.findViewById<View>(R.id.btnConfirm).takeIf { it.hasOnClickListeners() } }
        return sheet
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
