package eu.fendavia.ibanking.mobile.otp.corporate.ui.token

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.token.menu.TokenMenuAdapter
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.changePin.TokenChangePinFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.menu.TokenMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.LoginXOperations
import standin.bank.StandInBankServer
import tokenmenu.TokenMenuItem

/**
 * The token's PIN change from the token menu: the old PIN, the new one twice; afterwards the token
 * makes its one-time passwords (which the bank accepts) with the new PIN, and no longer with the old;
 * a wrong old PIN is refused first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TokenChangePinTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the token's PIN is changed from the token menu`() {
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        assertTrue(EnrolledToken.activate() is ApiResult.Success)

        navController.navigate(R.id.tokenMenuFragment)
        val menu = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TokenMenuFragment }
        assertNotNull(menu)
        val list = menu!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val position = AppSession.waitFor {
            (list.adapter as? TokenMenuAdapter)?.currentList
                ?.indexOfFirst { it is TokenMenuItem.TokenOption && it.flags.item.url == "token_change_pin" }
                ?.takeIf { it >= 0 }
        }
        assertNotNull("no PIN change in the token menu", position)
        AppSession.layOut(list)
        list.findViewHolderForAdapterPosition(position!!)!!.itemView.performClick()

        val change = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TokenChangePinFragment }
        assertNotNull("no PIN change, at ${navController.currentDestination}", change)
        val view = change!!.requireView()
        // A wrong old PIN: the token refuses it (-4034), and the dialog says so in a sentence.
        (view.findViewById<PinView>(R.id.old_pin_view).getChildAt(0) as EditText).setText("97531")
        (view.findViewById<PinView>(R.id.new_pin_view).getChildAt(0) as EditText).setText(NEW_PIN)
        (view.findViewById<PinView>(R.id.repeat_pin_view).getChildAt(0) as EditText).setText(NEW_PIN)
        view.findViewById<View>(R.id.btn_continue).performClick()
        val refusal = AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Greška tokena (-4034).", refusal?.findViewById<TextView>(android.R.id.message)?.text.toString())
        refusal!!.dismiss()

        (view.findViewById<PinView>(R.id.old_pin_view).getChildAt(0) as EditText).setText(EnrolledToken.PIN)
        (view.findViewById<PinView>(R.id.new_pin_view).getChildAt(0) as EditText).setText(NEW_PIN)
        (view.findViewById<PinView>(R.id.repeat_pin_view).getChildAt(0) as EditText).setText(NEW_PIN)
        view.findViewById<View>(R.id.btn_continue).performClick()

        assertNotNull("no confirmation", AppSession.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } })
        val app = RuntimeEnvironment.getApplication()
        // After the confirmation the screen saves the new PIN in the fingerprint vault, in the token's secure storage, on
        // another thread: the token's code is read once that save is done, as the two would race on the storage.
        AppSession.waitFor(5) { runBlocking { VascoFingerprintManager.decryptAndGet(app) }?.takeIf { it == NEW_PIN } }
        val otp = runBlocking { VascoDigipass.generateOTP(1, app, NEW_PIN) }
        assertTrue("$otp", otp is ApiResult.Success && LoginXOperations.acceptOtp(EnrolledToken.token().deepCopy(), otp.data as String))
        // With the old PIN the token's code is not one the bank takes.
        val old = runBlocking { VascoDigipass.generateOTP(1, app, EnrolledToken.PIN) }
        assertFalse(old is ApiResult.Success && LoginXOperations.acceptOtp(EnrolledToken.token().deepCopy(), old.data as String))
    }

    companion object {
        const val NEW_PIN = "24680"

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
