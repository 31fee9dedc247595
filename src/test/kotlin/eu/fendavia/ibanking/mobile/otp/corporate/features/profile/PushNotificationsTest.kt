package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import com.google.gson.JsonPrimitive
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.TokenPreferences
import standin.bank.StandInBankServer

/**
 * Push notifications in the profile's settings tab, for a device whose push token the bank holds:
 * the bank's check shows the switch on, and turning it off deactivates the token at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PushNotificationsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `turning push notifications off deactivates the device token at the bank`() {
        val activity = AppSession.logIn()
        // Registered earlier: the token kept on the device and held by the bank.
        GlobalContext.get().get<TokenPreferences>().sharedPreferences!!.edit().putString("token", TOKEN).commit()
        tokens().add(TOKEN)
        val settings = openProfileSettings(activity)
        AppSession.waitFor { settings.binding.pushSwitch.isChecked.takeIf { it } } ?: error("push not shown on")

        settings.binding.pushSwitch.isChecked = false
        AppSession.waitFor { (!tokens().contains(JsonPrimitive(TOKEN))).takeIf { it } } ?: error("the bank kept the token")
        // The profile's contact tab may still show its loading dialog (no message) over this tab.
        val message = AppSession.waitFor { AppSession.shownDialogMessage() } ?: error("no confirmation")
        assertEquals(settings.languageApi.translate("Profile", "pushDeactivated"), message)
        assertNull(settings.preferencesHolder.sharedPreferences!!.getString("token", null))
    }

    private fun tokens() = StandInBankServer.state.data.getAsJsonObject("profiles")
        .getAsJsonObject(AppSession.USERNAME).getAsJsonArray("pushTokens")

    companion object {
        const val TOKEN = "fcm-device-token-1"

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
