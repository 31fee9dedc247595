package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import android.content.Intent
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * A push that needs a session (genericData "authorized", "page", "CIN"), in the launcher intent's
 * extra "pushMessage": the app starts on the login, and after it opens the pushed page (the loans)
 * for the company with that CIN instead of the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PushMessageTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a push for a page opens it after the login`() {
        val push = PushMessage("Krediti", "Nova rata", mapOf("authorized" to "true", "page" to "loans", "CIN" to "20123456"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("pushMessage", push)

        val activity = AppSession.logIn(intent = intent, at = R.id.loans_nav_graph)

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment }
            ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        assertFalse(activity.intent.hasExtra("pushMessage"))
        assertNull(activity.pushMessage)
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
