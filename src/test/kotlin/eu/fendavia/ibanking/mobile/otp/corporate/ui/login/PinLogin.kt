package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.NewPinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/** For the PIN login jobs: the enrolled device's PIN login, the PIN typed into its sheet, the legal entity chosen. */
object PinLogin {

    /**
     * The token activated with [EnrolledToken.PIN] on the device whose first start opened the
     * username login; the next start ([open]) opens the PIN login of the enrolled device.
     */
    fun enroll() {
        val first = AppSession.start()
        val username = AppSession.waitFor { AppSession.navController(first).currentDestination?.takeIf { it.id == R.id.usernameLoginFragment } }
        assertNotNull("a device not enrolled starts at ${AppSession.navController(first).currentDestination}", username)
        val activated = EnrolledToken.activate()
        assertTrue("$activated", activated is ApiResult.Success)
        first.finish()
    }

    /** A new start of the enrolled device, on its PIN login. */
    fun open(): Pair<MainActivity, NewPinLoginFragment> {
        val activity = AppSession.start()
        val host = AppSession.host(activity)
        // After a session, the start may open the login graph once more as it settles: the screen is the one that
        // stays shown over ten looper steps.
        var shown: NewPinLoginFragment? = null
        var steps = 0
        val login = AppSession.waitFor {
            val now = (host.childFragmentManager.primaryNavigationFragment as? NewPinLoginFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.login_container)?.visibility == View.VISIBLE }
            steps = if (now != null && now === shown) steps + 1 else 0
            shown = now
            now?.takeIf { steps >= 10 }
        }
        assertNotNull("no PIN login for the enrolled device, at ${AppSession.navController(activity).currentDestination}", login)
        return activity to login!!
    }

    /** The PIN sheet that the login shows, once it is open. */
    fun pinSheet(activity: MainActivity): PinInputBottomSheet? = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
    }

    fun enterPin(activity: MainActivity, login: NewPinLoginFragment, pin: String) {
        login.requireView().findViewById<View>(R.id.login_button).performClick()
        val sheet = pinSheet(activity)
        assertNotNull("no PIN sheet", sheet)
        val pinField = sheet!!.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(pin)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** The enrolled device's next start, signed in with the PIN: the main activity on the dashboard. */
    fun logIn(): MainActivity {
        enroll()
        val (activity, login) = open()
        enterPin(activity, login, EnrolledToken.PIN)
        chooseEntity(login)
        AppSession.waitFor { AppSession.navController(activity).currentDestination?.takeIf { it.id == R.id.dashboardFragment } }
            ?: error("not on the dashboard, at ${AppSession.navController(activity).currentDestination}")
        return activity
    }

    /** The first of the legal entities that the login offers, chosen. */
    fun chooseEntity(login: NewPinLoginFragment) {
        val choice = AppSession.waitFor { login.childFragmentManager.fragments.filterIsInstance<ChooseLegalEntityDialog>().firstOrNull()?.takeIf { it.view != null } }
        assertNotNull("no legal entity choice", choice)
        val list = choice!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(list)
        list.getChildAt(0).performClick()
    }
}
