package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import android.content.Intent
import android.net.Uri
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.util.Base64

/**
 * The IPS payment link: a link with the path /ips/ek/pl/ (the manifest's filter) opens the main
 * activity; its "data" is the Base64 of an IPS payment's text, "callback" the payee's return
 * address. Once the anonymous layout is shown, the activity hands the link on (a DeepLinkEvent,
 * which nothing posted), checks the payment and opens the layout's IPS page, whose scan tab gets
 * the payment and the callback; the link is handled once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class IpsDeepLinkTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an IPS payment link opens the IPS page with its payment`() {
        val payment = "K:PR|V:01|C:1|R:160000000012345654|N:Primalac d.o.o.\nUlica 1\nBeograd|I:RSD1500,00|SF:289|S:Placanje racuna"
        val data = Base64.getEncoder().encodeToString(payment.toByteArray())
        val link = Uri.Builder().scheme("https").authority("localhost").path("/ips/ek/pl/")
            .appendQueryParameter("data", data).appendQueryParameter("callback", "https://localhost/shop/return").build()
        val app = RuntimeEnvironment.getApplication()
        val handler = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link), 0) ?: error("no activity takes the link")
        assertEquals(MainActivity::class.java.name, handler.activityInfo.name)

        val activity = AppSession.start(Intent(Intent.ACTION_VIEW, link).setClassName(app, handler.activityInfo.name))

        val page = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentsFragment }
            ?: error("no IPS page, at ${AppSession.navController(activity).currentDestination}")
        val scan = AppSession.waitFor {
            (page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? EvneTorFragment)?.takeIf { it.view != null }
        } ?: error("the IPS page opens on no scan tab")
        assertEquals(data, scan.dataArgument)
        assertEquals("https://localhost/shop/return", scan.callbackArgument)
        assertNull(activity.intent.data)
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
