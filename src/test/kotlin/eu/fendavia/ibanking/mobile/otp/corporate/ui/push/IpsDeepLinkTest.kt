package eu.fendavia.ibanking.mobile.otp.corporate.ui.push

import android.Manifest
import android.content.Intent
import android.net.Uri
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.IpsScanPaymentTest
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success.IpsPaymentSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import java.util.Base64

/**
 * The IPS payment link: a link with the path /ips/ek/pl/ (the manifest's filter) opens the main
 * activity; its "data" is the Base64 of an e-commerce (EK) IPS payment's text, "callback" the
 * payee's return address. Once the anonymous layout is shown, the activity hands the link on (a
 * DeepLinkEvent, which nothing posted), checks the payment and opens the layout's IPS page, whose
 * scan tab gets the payment and the callback. On an enrolled device that allows the camera, the tab
 * reads the payment: the payee's reference (RP) is its end-to-end id, which the parser set under a
 * name nothing read. The token user's account chosen, the payment signed with the token's PIN is
 * executed at the bank with that id; the success screen opens the payee's return address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class IpsDeepLinkTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `an IPS payment link is paid from the IPS page and returns to the payee`() {
        val payment = "K:EK|V:01|C:1|R:${IpsScanPaymentTest.CREDIT}|N:Primalac d.o.o.\nUlica 1\nBeograd|I:RSD1500,00|SF:289|S:Placanje racuna|RP:WEB20261217042"
        val data = Base64.getEncoder().encodeToString(payment.toByteArray())
        val callback = "https://localhost/shop/return"
        val link = Uri.Builder().scheme("https").authority("localhost").path("/ips/ek/pl/")
            .appendQueryParameter("data", data).appendQueryParameter("callback", callback).build()
        val app = RuntimeEnvironment.getApplication()
        val handler = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link), 0) ?: error("no activity takes the link")
        assertEquals(MainActivity::class.java.name, handler.activityInfo.name)
        // An enrolled device: the token activated once a first start has shown the login.
        val first = AppSession.start()
        AppSession.waitFor { AppSession.navController(first).currentDestination?.takeIf { it.id == R.id.usernameLoginFragment } }
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        first.finish()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val before = AppSession.available(IpsScanPaymentTest.CURRENT)

        val activity = AppSession.start(Intent(Intent.ACTION_VIEW, link).setClassName(app, handler.activityInfo.name))

        val page = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentsFragment }
            ?: error("no IPS page, at ${AppSession.navController(activity).currentDestination}")
        val scan = AppSession.waitFor {
            (page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? EvneTorFragment)?.takeIf { it.view != null }
        } ?: error("the IPS page opens on no scan tab")
        assertEquals(data, scan.dataArgument)
        assertEquals(callback, scan.callbackArgument)
        assertNull(activity.intent.data)

        IpsScanPaymentTest.sign(IpsScanPaymentTest.choose(activity, scan, 0))
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentSuccessFragment }
            ?: error("no success screen, at ${AppSession.navController(activity).currentDestination}")
        val order = IpsScanPaymentTest.orders().last().asJsonObject
        assertEquals(IpsScanPaymentTest.CREDIT, order["CreditAccount"].asString)
        assertEquals("E", order["State"].asString)
        assertTrue(order["OrderContent"].asString, "<EndToEndId>WEB20261217042</EndToEndId>" in order["OrderContent"].asString)
        // 1500.00 and the tariff's least commission, 25.00
        assertEquals(before - 1525.0, AppSession.available(IpsScanPaymentTest.CURRENT), 0.001)
        AppSession.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW && it.data == Uri.parse(callback) } }
            ?: error("the payee's return address was not opened")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
