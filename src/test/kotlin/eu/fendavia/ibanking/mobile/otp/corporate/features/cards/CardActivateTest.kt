/*
 * Activates an inactive card through its menu and checks the result in the bank server's card
 * data. The token is activated first and must return ApiResult.Success, because the PIN step sends
 * the token's one-time password. The menu option opens a confirmation sheet, its confirm button
 * opens a PIN sheet, and the PIN is submitted from that sheet's field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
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
 * Cards: an inactive card's menu offers "activate card"; confirming it and giving the token PIN
 * sends the token's one-time password, and the bank activates the card (stubs/data/cards.json,
 * card 4003).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardActivateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `activating an inactive card with the token PIN activates it at the bank`() {
        val activity = AppSession.logIn()
        val activated = EnrolledToken.activate()
        // The message carries the whole result, so a failed token activation shows why it failed.
        assertTrue("$activated", activated is ApiResult.Success)
        // The returned menu is the fragment whose child fragments the next two waits search.
        val menu = CardMenu.choose(activity, 2, "UnblockCard")

        val sheet = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<ActivateCardBottomSheet>().firstOrNull()?.view
        } ?: error("no activation confirmation")
        sheet.findViewById<View>(R.id.btnConfirm).performClick()

        val pinSheet = AppSession.waitFor {
            menu.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.view
        } ?: error("no PIN sheet")
        // PinView's first child is taken as its EditText; the text typed there is followed by
        // IME_ACTION_DONE, which acts like the keyboard's done key.
        val pinField = pinSheet.findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // The card is taken from the server's state, whose Status changes when the bank activates
        // the card.
        val card = StandInBankServer.state.data.getAsJsonArray("cards").map { it.asJsonObject }.first { it["CardID"].asString == "4003" }
        // The wait passes as soon as Status is no longer "N", so any other new status reaches the
        // assert and fails there instead of waiting.
        val status = AppSession.waitFor { card["Status"].asString.takeIf { it != "N" } }
        assertEquals("AKTIVNA", status)
    }


    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // deviceSalts runs once for the class, right after the server starts.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
