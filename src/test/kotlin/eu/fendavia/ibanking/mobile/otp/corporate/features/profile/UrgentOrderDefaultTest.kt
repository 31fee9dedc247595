/*
 * Sets the bank profile's defaultFlag to true before login, opens the settings tab through
 * openProfileSettings and waits for the urgent switch to show that flag. It then turns the switch
 * off and on, each time waiting until the bank's stored flag follows. Finally it opens a new
 * payment order and waits for its urgent switch to be on.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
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
 * Urgent orders by default, from the profile's settings tab: the switch shows the bank's flag at
 * opening; turned off and on it is kept at the bank (the default flag), and a new payment order then
 * opens with its urgent switch on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class UrgentOrderDefaultTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `urgent orders by default are shown, kept at the bank and preset on a new order`() {
        // The flag is written before logIn, so the settings tab finds it already set when it
        // loads.
        profile().addProperty("defaultFlag", true)
        val activity = AppSession.logIn()
        val settings = openProfileSettings(activity)
        // The switch is set from the bank's answer after the tab opens, so the test waits instead
        // of asserting at once.
        AppSession.waitFor { settings.binding.urgentOrderSwitch.isChecked.takeIf { it } } ?: error("the bank's flag not shown")

        settings.binding.urgentOrderSwitch.isChecked = false
        // flag() reads the server's value on every call, so the wait ends only once the change has
        // reached the bank. takeIf returns false itself rather than null, so the wait stops on
        // false.
        AppSession.waitFor { flag().takeIf { !it } } ?: error("the bank kept the flag on")
        settings.binding.urgentOrderSwitch.isChecked = true
        AppSession.waitFor { flag().takeIf { it } } ?: error("the bank kept no default flag")
        // The settings content is still shown after both saves.
        assertEquals(View.VISIBLE, settings.binding.contentLayout.visibility)

        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "paymentOrder")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        // The view is checked first because binding needs it, and the switch may be set only after
        // the form loads.
        AppSession.waitFor { landing.view?.let { landing.binding.landingUrgentOrder.isChecked.takeIf { it } } }
            ?: error("the new order is not urgent")
    }

    /**
     * Reads the signed-in user's profile object directly from the server's state.
     */
    private fun profile() = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)

    private fun flag(): Boolean = profile()["defaultFlag"].asBoolean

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
