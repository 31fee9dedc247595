package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment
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
        stopKoin()
    }

    @Test
    fun `the profile page shows the user and its settings turn dark mode on`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "profile")
        val host = AppSession.host(activity)
        val profile = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ProfileFragment }
            ?: error("no profile, at ${AppSession.navController(activity).currentDestination}")
        assertEquals(R.id.profileFragment, AppSession.navController(activity).currentDestination?.id)
        assertEquals("Petar Petrović", profile.binding.profileName.text.toString())

        profile.binding.tabLayout.getTabAt(1)!!.select()
        val settings = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<ProfileNotificationsFragment>()
                .firstOrNull { it.view != null && it.binding.contentLayout.visibility == View.VISIBLE }
        } ?: error("no settings page")
        assertFalse(settings.binding.pushSwitch.isChecked)

        settings.binding.darkModeSwitch.isChecked = true
        assertEquals(DarkMode.DARK, settings.configProvider.getConfig().darkMode)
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
