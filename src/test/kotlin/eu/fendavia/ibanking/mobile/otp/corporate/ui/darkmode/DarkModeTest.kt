/*
 * Checks that the dark mode switch on the profile's settings tab stores the chosen mode in shared
 * preferences and in the config provider, and that a later OTPApplication.onCreate turns the
 * stored mode into the app-wide night mode. The test runs the restart inside the same process by
 * stopping Koin and calling onCreate again, which needs no new activity.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.darkmode

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.openProfileSettings
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Dark mode: the switch on the profile's settings tab keeps the mode under "dark_mode", and the
 * next start of the app (OTPApplication.onCreate) sets the app-wide night mode from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DarkModeTest {

    /**
     * Also stops the Koin context started by the second onCreate inside the test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `dark mode set on the settings tab is kept and sets the night mode at the next start`() {
        // The default night mode must be MODE_NIGHT_NO at the start, so the later MODE_NIGHT_YES
        // can only come from the restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val activity = AppSession.logIn()
        val settings = openProfileSettings(activity)
        assertFalse(settings.binding.darkModeSwitch.isChecked)

        settings.binding.darkModeSwitch.isChecked = true
        // Idling lets the switch's change run before the stored value is read.
        AppSession.idle(1)
        assertEquals(DarkMode.DARK.name, stored())
        assertEquals(DarkMode.DARK, settings.configProvider.getConfig().darkMode)

        // The app starts again in the same process.
        stopKoin()
        (RuntimeEnvironment.getApplication() as OTPApplication).onCreate()
        // The second onCreate reads the stored DARK and sets MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /**
     * Reads "dark_mode" from the "resources_sdk_preferences" file; null means the mode was never
     * stored.
     */
    private fun stored(): String? = RuntimeEnvironment.getApplication()
        .getSharedPreferences("resources_sdk_preferences", Context.MODE_PRIVATE).getString("dark_mode", null)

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
