package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment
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
 * Cards: a card's menu opens its limits and channels: the card's name and number from the bank
 * (stubs/data/cards.json, card 4001), the screen's title from the bank's texts, and, the card's
 * type (VISA) not being among the bank's internet card types (InternetCardTypes), its ATM and shops
 * rows beside the internet one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CardLimitsAndChannelsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a card's menu opens its limits and channels`() {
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
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "LimitsAndChannels" }).performClick()

        val limits = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LimitsAndChannelsFragment
        } ?: error("no limits and channels, at ${AppSession.navController(activity).currentDestination}")
        val binding = AppSession.waitFor { limits.binding.takeIf { limits.isResumed } }!!
        assertEquals("Limiti i kanali", binding.productDetailsTitle.text.toString())
        assertEquals("Office card", binding.productDetailsHeaderPrimaryText.text.toString())
        assertEquals("4001 **** **** 1234", binding.productDetailsHeaderSecondaryText.text.toString())
        assertEquals(View.VISIBLE, binding.productDetailsLargeHeaderCardView.visibility)
        assertEquals(View.VISIBLE, binding.limitAtmSwitch.visibility)
        assertEquals(View.VISIBLE, binding.limitShopsSwitch.visibility)
        assertEquals(View.VISIBLE, binding.limitInternetSwitch.visibility)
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
