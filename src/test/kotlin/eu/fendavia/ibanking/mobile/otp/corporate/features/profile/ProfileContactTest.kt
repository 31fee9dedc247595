package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment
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

/** The profile's my-info tab: the legal entity and the user as the bank gives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ProfileContactTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the my-info tab shows the company and the user`() {
        val activity = AppSession.logIn()
        val profile = openProfile(activity)
        val info = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<ProfileContactFragment>().firstOrNull { it.view != null }
        } ?: error("no my-info tab")
        val text = { id: Int -> info.requireView().findViewById<TextView>(id).text.toString() }
        AppSession.waitFor { text(R.id.company_name_value).takeIf { it.isNotEmpty() } } ?: error("no company shown")
        assertEquals("Primer d.o.o.", text(R.id.company_name_value))
        assertEquals("20123456", text(R.id.cin_value))
        assertEquals("Petar Petrović", text(R.id.user_name_value))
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
