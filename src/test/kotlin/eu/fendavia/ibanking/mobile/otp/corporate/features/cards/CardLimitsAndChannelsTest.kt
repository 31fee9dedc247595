package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment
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
        CardMenu.choose(activity, 0, "LimitsAndChannels")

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
