package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardSuccessBottomSheet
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
        val menu = CardMenu.choose(activity, 0, "BlockCard")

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
