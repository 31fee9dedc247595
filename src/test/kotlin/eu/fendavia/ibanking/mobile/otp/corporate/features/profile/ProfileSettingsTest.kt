/*
 * Logs in, opens the profile page through the shared helpers and checks where navigation landed
 * and what the header shows. It then opens the settings tab, reads the push switch and turns the
 * dark mode switch on. One bank server serves every test in the class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The profile from the user's menu (its "profile" page): the header shows the signed-in user, and
 * the settings tab shows push notifications off (no device token kept) and turns dark mode on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ProfileSettingsTest {

    @After
    fun tearDown() {
        // Stopping Koin after each test clears the dependency context, so no instance from one
        // test carries into the next.
        stopKoin()
    }

    @Test
    fun `the profile page shows the user and its settings turn dark mode on`() {
        val activity = AppSession.logIn()
        val profile = openProfile(activity)
        // The destination id shows that navigation itself reached the profile, not only that some
        // ProfileFragment exists.
        assertEquals(R.id.profileFragment, AppSession.navController(activity).currentDestination?.id)
        assertEquals("Petar Petrović", profile.binding.profileName.text.toString())

        val settings = profile.openSettingsTab()
        assertFalse(settings.binding.pushSwitch.isChecked)

        settings.binding.darkModeSwitch.isChecked = true
        // The config is read with no wait, so the switch's listener must store the dark mode
        // synchronously when isChecked is set.
        assertEquals(DarkMode.DARK, settings.configProvider.getConfig().darkMode)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server starts before the first test and stops after the last, so all tests of
            // the class share one server.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
