package eu.fendavia.ibanking.mobile.otp.corporate.ui.token

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VascoCodeResultBottomSheet
import app.token.menu.TokenMenuAdapter
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OtpPinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.menu.TokenMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.LoginXOperations
import standin.bank.StandInBankServer
import tokenmenu.TokenMenuItem

/**
 * The mToken code from the token menu of the login screens: on a device whose token is activated
 * (ppetrov's token from the stand-in's enrollment data, PIN 12345), the menu's "mToken kod"
 * option asks for the PIN and shows the token's one-time password, which the bank accepts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TokenOtpTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the mToken code is the token's next one-time password`() {
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        // EnrolledToken.activate needs the app started, so the test first waits until the
        // destination is no longer the splash.
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)

        navController.navigate(R.id.tokenMenuFragment)
        val menu = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TokenMenuFragment
        }
        assertNotNull(menu)
        val list = menu!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // indexOfFirst gives -1 when the option is missing, and takeIf turns that into null, so
        // the wait goes on until the adapter lists the option.
        val position = AppSession.waitFor {
            (list.adapter as? TokenMenuAdapter)?.currentList
                ?.indexOfFirst { it is TokenMenuItem.TokenOption && it.flags.item.url == "token_mtoken_code" }
                ?.takeIf { it >= 0 }
        }
        assertNotNull(position)
        // Lays the list out so a view holder exists for the found position; otherwise
        // findViewHolderForAdapterPosition can return null.
        AppSession.layOut(list)
        list.findViewHolderForAdapterPosition(position!!)!!.itemView.performClick()

        // The PIN sheet is a child of the menu fragment, and it counts only once its view exists.
        val pinSheet = AppSession.waitFor { menu.childFragmentManager.fragments.filterIsInstance<OtpPinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
        assertNotNull("no PIN sheet", pinSheet)
        val pinField = pinSheet!!.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        // The PIN is submitted through the keyboard's done action, not a button.
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // The result sheet is searched in the PIN sheet's own child fragments, not the menu's.
        val codeSheet = AppSession.waitFor { pinSheet.childFragmentManager.fragments.filterIsInstance<VascoCodeResultBottomSheet>().firstOrNull()?.takeIf { it.view != null } }
        assertNotNull("no code shown", codeSheet)
        val code = codeSheet!!.requireView().findViewById<TextView>(R.id.pin_result_view).text.toString()
        // The bank takes it as the token's next one-time password.
        assertEquals(6, code.length)
        assertTrue(code, LoginXOperations.acceptOtp(EnrolledToken.token().deepCopy(), code))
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
