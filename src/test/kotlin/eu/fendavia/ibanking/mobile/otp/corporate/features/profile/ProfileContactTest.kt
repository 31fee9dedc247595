package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.MoreInfoDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The profile's my-info tab: the legal entity and the user as the bank gives them; the client's
 * package (its services and links, stubs/data/profile.json bizClientData), whose "more info" lists
 * the package's links, a tapped one opened.
 */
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
        // The tab is taken from the profile's child fragments only once its view exists, since its
        // fields are read from that view.
        val info = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<ProfileContactFragment>().firstOrNull { it.view != null }
        } ?: error("no my-info tab")
        // Reads a TextView's current text by id from the tab's view, so each call sees the latest
        // value.
        val text = { id: Int -> info.requireView().findViewById<TextView>(id).text.toString() }
        // The company name is filled in after the data arrives, so it is awaited before any field
        // is compared.
        AppSession.waitFor { text(R.id.company_name_value).takeIf { it.isNotEmpty() } } ?: error("no company shown")
        assertEquals("Primer d.o.o.", text(R.id.company_name_value))
        assertEquals("20123456", text(R.id.cin_value))
        assertEquals("Petar Petrović", text(R.id.user_name_value))
    }

    @Test
    fun `the package's more info lists its links and opens the one tapped`() {
        val activity = AppSession.logIn()
        val profile = openProfile(activity)
        val info = AppSession.waitFor {
            profile.childFragmentManager.fragments.filterIsInstance<ProfileContactFragment>().firstOrNull { it.view != null }
        } ?: error("no my-info tab")
        val text = { id: Int -> info.requireView().findViewById<TextView>(id).text.toString() }
        AppSession.waitFor { text(R.id.package_name_value).takeIf { it.isNotEmpty() } } ?: error("no package shown")
        assertEquals("Biznis paket", text(R.id.package_name_value))
        // Each service ends in a line break, the last one included.
        assertEquals("Platni promet\nKartice\n", text(R.id.package_services_value))
        assertEquals("Više o paketu", text(R.id.package_url_label))

        info.requireView().findViewById<View>(R.id.action_package_icon).performClick()
        val dialog = AppSession.waitFor {
            // The dialog is searched for in the tab's parent manager, not among the tab's own
            // children.
            info.parentFragmentManager.fragments.filterIsInstance<MoreInfoDialog>().firstOrNull { it.view != null }
        } ?: error("no more info")
        val rows = dialog.requireView() as ViewGroup
        // The dialog's root view holds one row per link, in the order listed.
        assertEquals(listOf("Više o paketu", "Cenovnik paketa"), AppSession.texts(rows))
        // Row 1 is the second link, so the activity started must carry that link as its data.
        rows.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.banka.rs/biznis-paket/cenovnik", opened.dataString)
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
