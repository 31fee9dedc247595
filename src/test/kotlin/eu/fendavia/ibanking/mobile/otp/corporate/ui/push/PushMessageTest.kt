package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.push.OtpFirebaseMessagingService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.util.Base64

/**
 * A push that needs a session (a GENERIC payload with "authorized", "page", "CIN"): the messaging
 * service's notification opens the main activity with it in the extra "pushMessage"; the app starts
 * on the login, and after it opens the pushed page (the loans) for the company with that CIN,
 * switching the session to it first where the user logged in to another, instead of the dashboard.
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
        val activity = AppSession.logIn(intent = notified("20123456"), at = R.id.loans_nav_graph)

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment }
            ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        assertFalse(activity.intent.hasExtra("pushMessage"))
        assertNull(activity.pushMessage)
    }

    @Test
    fun `a push for another company switches to it and opens its page`() {
        val activity = AppSession.logIn(intent = notified("20654321"), at = R.id.loans_nav_graph)

        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment }
            ?: error("no loans list, at ${AppSession.navController(activity).currentDestination}")
        val session = StandInBankServer.state.sessions.values.maxByOrNull { it.number }!!
        assertEquals("20654321", session.legalEntity?.get("CompanyIdentityNumber")?.asString)
    }

    /** The intent of the notification the messaging service shows for a push of the loans page for the company [cin]. */
    private fun notified(cin: String): Intent {
        val json = """{"authorized":"true","page":"loans","CIN":"$cin"}"""
        val message = RemoteMessage.Builder("bank").addData("title", "Krediti").addData("body", "Nova rata")
            .addData("additionaltype", "GENERIC")
            .addData("additionaldata", Base64.getEncoder().encodeToString(json.toByteArray(Charsets.UTF_16LE)))
            .build()
        Robolectric.buildService(OtpFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(shadowOf(notifications).allNotifications.last().contentIntent).savedIntent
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
