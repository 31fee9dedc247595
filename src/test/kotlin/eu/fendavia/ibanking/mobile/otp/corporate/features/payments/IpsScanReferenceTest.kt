package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success.IpsPaymentSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A scanned IPS payment's reference (RO, model and number) and payer block (P) as the scan's checks
 * read them: the parser kept RO's whole text and P's under names nothing read, so neither was
 * checked. A model-97 reference whose check digits are wrong is refused, as is a payer block of four
 * lines; with the right check digits and a payer of three lines the payment goes on to the account
 * choice and is executed at the bank with the model and reference in its order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class IpsScanReferenceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a wrong model 97 reference or a four-line payer is refused, a right one is paid with its reference`() {
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val sent = IpsScanPaymentTest.orders().size()
        val scan = IpsScanPaymentTest.scanTab(activity)
        val qr = IpsScanPaymentTest.qr("1500,00")

        for (refused in listOf("$qr|RO:97911234567890", "$qr|P:Firma d.o.o.\nUlica 2\n11000 Beograd\nSrbija")) {
            scan.lifecycleScope.launch { scan.onQrCodeScanned(refused, null) }
            val dialog = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
                ?: error("no refusal of $refused")
            assertEquals(scan.getMessage("invalidData"), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppSession.idle(1)
            assertTrue(scan.childFragmentManager.fragments.none { it is EvneTorAccountSelectionBottomSheet })
        }

        scan.lifecycleScope.launch { scan.onQrCodeScanned("$qr|RO:97921234567890|P:Firma d.o.o.\nUlica 2\n11000 Beograd", null) }
        IpsScanPaymentTest.sign(IpsScanPaymentTest.choose(activity, scan, 0))
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentSuccessFragment }
            ?: error("no success screen, at ${AppSession.navController(activity).currentDestination}")
        assertEquals(sent + 1, IpsScanPaymentTest.orders().size())
        val content = IpsScanPaymentTest.orders().last().asJsonObject["OrderContent"].asString
        assertTrue(content, "<CreditorModel>97</CreditorModel><CreditReferenceNumber>921234567890</CreditReferenceNumber>" in content)
    }

    @Test
    fun `a QR with a section that has no tag is refused`() {
        val activity = AppSession.logIn()
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        val scan = IpsScanPaymentTest.scanTab(activity)
        scan.lifecycleScope.launch { scan.onQrCodeScanned(IpsScanPaymentTest.qr("1500,00") + "|Racun 42", null) }
        val dialog = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no refusal")
        assertEquals(scan.getMessage("invalidData"), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = IpsScanPaymentTest.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = IpsScanPaymentTest.stopServer()
    }
}
