/*
 * Logs in, activates a device token through EnrolledToken and opens the profile page, where the
 * recommend button must be visible. It taps the button, waits for the recommend fragment to become
 * the host's primary navigation fragment and waits for its code text to fill. That text is then
 * compared with the username field of the enrolled token. Device salts are prepared once, right
 * after the server starts and before any test activates a token.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import android.widget.TextView
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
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
 * Recommending the app from the profile's header (the profile page's configuration shows the
 * button): the recommend page shows the code to share, the user id the device's token keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class RecommendTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the recommend page shows the token's user id`() {
        val activity = AppSession.logIn()
        val activated = EnrolledToken.activate()
        // The activation result is the assertion message, so a failed activation reports what came
        // back instead of a bare failure.
        assertTrue("$activated", activated is ApiResult.Success)
        val profile = openProfile(activity)
        assertEquals(View.VISIBLE, profile.binding.recommendToFriend.visibility)

        profile.binding.recommendToFriend.performClick()
        // Navigation after the click is not immediate, so the test waits for the primary
        // navigation fragment to be the recommend page. On failure the error names the destination
        // that was reached instead.
        val recommend = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? RecommendFragment }
            ?: error("no recommend page, at ${AppSession.navController(activity).currentDestination}")
        val code = recommend.requireView().findViewById<TextView>(R.id.txt_code)
        // The code is filled after the page opens, so the test waits for non-empty text before
        // comparing it with the token.
        AppSession.waitFor { code.text.toString().takeIf { it.isNotEmpty() } } ?: error("no code")
        assertEquals(EnrolledToken.token()["username"].asString, code.text.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Runs once per class, after the server is up and before any test activates a token.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
