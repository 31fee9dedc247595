package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonPrimitive
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.openProfileSettings
import eu.fendavia.ibanking.mobile.otp.corporate.push.OtpFirebaseMessagingService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.TokenPreferences
import standin.bank.StandInBankServer
import standin.firebase.StandInInstanceId

/**
 * The app registers its push token with the bank: Firebase issues the device a new token and hands
 * it to the app's messaging service (which forgets the token the app kept), so the profile's
 * settings show push off; switched on, the app asks Firebase for the token and activates it at the
 * bank, which records it, and keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class PushTokenTest {

    @After
    fun tearDown() {
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        StandInInstanceId.issued = null
        stopKoin()
    }

    @Test
    fun `switching push on registers the new token with the bank`() {
        // Firebase as the app starts it, with the project's options.
        FirebaseApp.initializeApp(
            RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:100000000001:android:5f1e2d3c4b5a6978")
                .setApiKey("standin-api-key").setProjectId("standin-corporate").setGcmSenderId("100000000001").build()
        )
        val activity = AppSession.logIn()
        val kept = GlobalContext.get().get<TokenPreferences>().sharedPreferences!!
        kept.edit().putString("token", "fcm-device-token-1").commit()
        StandInInstanceId.issued = TOKEN
        Robolectric.buildService(OtpFirebaseMessagingService::class.java).create().get().onNewToken(TOKEN)
        assertNull(kept.getString("token", null))

        val settings = openProfileSettings(activity)
        assertFalse(settings.binding.pushSwitch.isChecked)

        settings.binding.pushSwitch.isChecked = true
        AppSession.waitFor { tokens().contains(JsonPrimitive(TOKEN)).takeIf { it } } ?: error("the bank holds no new token: ${tokens()}")
        // The profile's contact tab may still show its loading dialog (no message) over this tab.
        val message = AppSession.waitFor { AppSession.shownDialogMessage() } ?: error("no confirmation")
        assertEquals(settings.languageApi.translate("Profile", "pushActivated"), message)
        assertEquals(TOKEN, kept.getString("token", null))
    }

    private fun tokens() = StandInBankServer.state.data.getAsJsonObject("profiles")
        .getAsJsonObject(AppSession.USERNAME).getAsJsonArray("pushTokens")

    companion object {
        const val TOKEN = "fcm-device-token-2"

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
