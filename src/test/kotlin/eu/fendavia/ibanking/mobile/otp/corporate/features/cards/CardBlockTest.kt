package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardSuccessBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
 * Cards: an active card's menu offers "block card"; confirming it blocks the card at the bank
 * (stubs/data/cards.json, card 4001) and shows the success sheet with the card's number.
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
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "cards")
        val cards = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment
        } ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
        val list = cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no cards")
        AppSession.layOut(list)
        list.getChildAt(0).findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()

        val menu = cards.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        val block = dialog.options!!.indexOfFirst { it.id == "BlockCard" }
        options.getChildAt(block).performClick()

        val sheet = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<BlockCardBottomSheet>().firstOrNull()?.view
        } ?: error("no block confirmation")
        AppSession.waitFor { sheet.findViewById<View>(R.id.btnConfirm).takeIf { it.hasOnClickListeners() } }
        sheet.findViewById<View>(R.id.btnConfirm).performClick()

        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.fragments.filterIsInstance<BlockCardSuccessBottomSheet>().firstOrNull()
        } ?: error("no block success, at ${AppSession.navController(activity).currentDestination}")
        val card = StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4001" }
        assertEquals("BLOKIRANA", card["Status"].asString)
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
