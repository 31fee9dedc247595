/*
 * Drives the IPS page of a logged-in MainActivity under Robolectric against StandInBankServer,
 * which is started once per class together with the token's device salts. The first test activates
 * the token and switches from the scan tab to the show tab. It then submits the PIN, picks the
 * second account of the only listed entity, and checks the QR content, the token counter and the
 * drawn QR. The second test never activates the token and expects the scan tab to show the
 * missing-token message, hide its controls and raise an alert sheet. Koin is stopped after each
 * test so that the next test's application can start it again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.dialog.AlertBottomSheet
import androidx.recyclerview.widget.RecyclerView
import app.core2.OperationResult
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.seldedex.holos.data.common.LayoutType
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show.IpsShowFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The IPS show tab: the IPS page (IpsPaymentsFragment, page ipsPayments) opens on its scan tab; its
 * show tab, chosen in the page's tabs, asks for the token's PIN, which gives the one-time password;
 * the bank lists the token user's legal entity with its dinar accounts in the account choice, and
 * another account chosen there gets the bank's QR content for that account, which the token's
 * application 5 signs into the QR the tab draws. Without a token on the
 * device the scan tab says so and offers no scanning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class IpsShowTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, and the next test's fresh Robolectric application would
        // fail when it starts Koin again if the old context were still running.
        stopKoin()
    }

    @Test
    fun `the QR content of the account chosen in the account choice`() {
        val activity = AppSession.logIn()
        val activated = EnrolledToken.activate()
        // The activation result itself is the failure message, so a failed activation shows which
        // result came back.
        assertTrue("$activated", activated is ApiResult.Success)
        // The token's counter before any PIN is entered; the later check requires the counter to
        // have grown past this value, which shows that the PIN step used a one-time password.
        val counter = EnrolledToken.token()["counter"].asLong
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "ipsPayments")
        // The block yields null until the page is the host's primary navigation fragment; when
        // waitFor gives null, the error names the destination the navigation controller reached
        // instead.
        val page = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentsFragment
        } ?: error("no IPS page, at ${AppSession.navController(activity).currentDestination}")
        // The scan tab must occupy tab_frame_layout before the tab switch, so the show tab found
        // next is known to have replaced it.
        AppSession.waitFor { page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? EvneTorFragment }
            ?: error("the IPS page opens on no scan tab")
        // Clicking the second tab's container swaps the fragment held in tab_frame_layout.
        page.requireView().findViewById<View>(R.id.tab2_container).performClick()
        val show = AppSession.waitFor { page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? IpsShowFragment }
            ?: error("no show tab")
        // The PinView is taken only once it is shown; its first child is the EditText, and
        // IME_ACTION_DONE submits the typed PIN as the keyboard's done key would.
        val pin = AppSession.waitFor { show.view?.findViewById<PinView>(R.id.pin_view)?.takeIf { it.isShown } }
            ?: error("no PIN input")
        (pin.getChildAt(0) as EditText).apply {
            setText(EnrolledToken.PIN)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }

        // The account choice is a bottom sheet among the show tab's child fragments and is used
        // only once its view exists; the error prints the view model's accountsUnauthorized value
        // to show the state of the accounts.
        val sheet = AppSession.waitFor {
            show.childFragmentManager.fragments.filterIsInstance<EvneTorAccountSelectionBottomSheet>().firstOrNull { it.view != null }
        } ?: error("no account choice: ${show.scanViewModel.accountsUnauthorized.value}")
        // The recycler views must be laid out so that getChildAt returns rows; the outer list must
        // hold exactly one entity, whose nested list holds two accounts.
        val entities = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view))
        assertEquals(1, entities.adapter!!.itemCount)
        val accounts = AppSession.layOut(entities.getChildAt(0).findViewById<RecyclerView>(R.id.account_recycler_view))
        assertEquals(2, accounts.adapter!!.itemCount)
        // Child 1 is the second account, the one whose QR content must name SAVINGS.
        accounts.getChildAt(1).performClick()

        // Only an OperationResult.Success wrapping a GetQRImageContentResponse ends the wait; any
        // other value, such as an error result, keeps it polling and ends in an error that prints
        // that value.
        val content = AppSession.waitFor {
            ((show.showViewModel.liveData.value as? OperationResult.Success<*>)?.value as? GetQRImageContentResponse)
        } ?: error("no QR content: ${show.showViewModel.liveData.value}")
        assertEquals(SAVINGS, content.accountNumber)
        assertEquals("Primer d.o.o.", content.legalEntityName)
        assertTrue("the bank took no one-time password", EnrolledToken.token()["counter"].asLong > counter)
        // The token's application 5 signs the account's two parts and the serial: the QR is drawn,
        // valid for the bank's period less 3 seconds.
        val qr = AppSession.waitFor { show.view?.findViewById<ImageView>(R.id.qr_image)?.takeIf { it.drawable != null && it.isShown } }
            ?: error("no QR drawn")
        assertTrue(qr.drawable is BitmapDrawable)
        // The progress indicator's maximum must be exactly 297, so a change in the bank's period
        // or in the 3-second margin breaks this check.
        assertEquals(297, show.requireView().findViewById<LinearProgressIndicator>(R.id.progress_indicator).max)
    }

    @Test
    fun `without a token on the device the scan tab offers no scanning`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "ipsPayments")
        val page = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? IpsPaymentsFragment
        } ?: error("no IPS page, at ${AppSession.navController(activity).currentDestination}")
        val scan = AppSession.waitFor { page.childFragmentManager.findFragmentById(R.id.tab_frame_layout) as? EvneTorFragment }
            ?: error("the IPS page opens on no scan tab")
        // No token was activated in this test; the shown message must equal the translation that
        // the scan tab's languageApi gives for key tokenDoesntExistMessage in group Token, so the
        // check follows the app's language.
        val message = AppSession.waitFor { scan.view?.findViewById<TextView>(R.id.error_message)?.takeIf { it.isShown } }
            ?: error("no token message")
        assertEquals(scan.languageApi.translate("Token", "tokenDoesntExistMessage"), message.text.toString())
        // The scanning controls must be hidden, and an AlertBottomSheet must be among the scan
        // tab's child fragments.
        assertFalse(scan.requireView().findViewById<View>(R.id.bottomControls).isShown)
        assertTrue(scan.childFragmentManager.fragments.any { it is AlertBottomSheet })
    }

    companion object {
        /**
         * The account number the second account row must carry; DorneVelOrdersTest reads the
         * balance of the same number.
         */
        const val SAVINGS = "325930090010370494"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server starts before the device salts are set up, and it is not restarted
            // between this class's tests.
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
