/*
 * Renames a card from its turnover screen and checks both the bank and the screen. The test
 * reaches card 4001's turnover through CardMenu and keeps the header's name view. It then opens
 * the header's own card menu, checks that the turnover option is absent and picks the rename
 * option. It types a new name and confirms, then polls the cards held in StandInBankServer's state
 * until CustomName holds that name. Finally it reads the same header view again. The server is
 * shared by the class's tests, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.rename.LandeNexDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Cards: on a card's turnover, the card's menu (without "turnover") offers "rename card"; the new
 * name is kept by the bank (stubs/data/cards.json, card 4001) and the turnover's card header shows it
 * in place of the name it had ("Office card").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardRenameTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after each test so that it does not carry over into the
        // next test's application.
        stopKoin()
    }

    @Test
    fun `renaming a card from its turnover menu keeps the name at the bank and shows it`() {
        val activity = AppSession.logIn()
        CardMenu.choose(activity, 0, "CardTurnover")
        val turnover = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardTurnoverFragment
        } ?: error("no card turnover, at ${AppSession.navController(activity).currentDestination}")
        // This view is kept and read again after the rename, so the check passes only if the
        // screen updates this same view in place.
        val header = turnover.requireView().findViewById<TextView>(R.id.cards_list_item_name)
        assertEquals("Office card", header.text.toString())

        // The turnover header has its own context-menu button with the same id as the list rows,
        // and it opens a menu under the same tag.
        turnover.requireView().findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()
        val menu = turnover.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options on the turnover")
        // On the turnover, the menu leaves out the option that leads back to the turnover itself.
        assertFalse(dialog.options!!.any { it.id == "CardTurnover" })
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The same index-as-child-position lookup as in CardMenu: RenameCard must be among the
        // options, or getChildAt(-1) returns null and the click throws.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "RenameCard" }).performClick()

        val rename = AppSession.waitFor {
            // The rename dialog is a child of the menu fragment, not of the turnover, and is taken
            // only once its view exists, so its binding is usable.
            menu.childFragmentManager.fragments.filterIsInstance<LandeNexDialog>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no rename dialog")
        rename.renameDialogBinding.customNameField.getEditText().setText("Putni troškovi")
        rename.renameDialogBinding.btnConfirm.performClick()

        // This is a lambda, so each poll re-reads the cards array and sees the bank's latest data;
        // first throws if card 4001 is missing.
        val card = { StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4001" } }
        // An absent name and a JSON null both yield null, so polling continues until CustomName
        // equals the new text exactly.
        AppSession.waitFor { card()["CustomName"]?.takeUnless { it.isJsonNull }?.asString?.takeIf { it == "Putni troškovi" } }
            ?: error("the bank kept no new name: ${card()["CustomName"]}")
        // The block always yields null, so this call only lets pending work run, with the count 5,
        // before the header is read.
        AppSession.waitFor(5) { null }
        assertEquals("Putni troškovi", header.text.toString())
    }


    /**
     * Runs once around all the class's tests, so every test talks to the same server.
     */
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
