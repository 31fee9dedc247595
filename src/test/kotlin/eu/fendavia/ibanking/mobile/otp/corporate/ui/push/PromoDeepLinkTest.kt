package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import android.content.Intent
import android.net.Uri
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.util.Base64

/**
 * The promo offer's deep link: a link with the path /mobileTargetCorporate/ opens the main activity
 * with it as the intent's data; its "data" parameter is the Base64 of {"Target": ...}, which the
 * app keeps as a pending offer. The app starts on the login, and after it the dashboard hands the
 * offer's target on at once (here the cards, "SmeCards") instead of staying on the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PromoDeepLinkTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a promo link opens its target after the login`() {
        val data = Base64.getEncoder().encodeToString("""{"Target":"SmeCards"}""".toByteArray())
        val link = Uri.Builder().scheme("https").authority("localhost").path("/mobileTargetCorporate/")
            .appendQueryParameter("data", data).build()
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), MainActivity::class.java)

        val activity = AppSession.logIn(intent = intent, at = R.id.cards_nav_graph)

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment }
            ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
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
