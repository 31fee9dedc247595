/*
 * Passes the signing confirmation in three waits. It waits for the confirmation fragment, then
 * clicks its confirm button once the button has a click listener. Finally it types the enrolled
 * token's PIN into the PIN sheet and submits it with the keyboard's Done action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.DorneVelConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView

/** The signing confirmation that an order's or a package's Sign option opens, as the signing tests go through it. */
object DorneVelSigning {

    /** Waits for the confirmation, confirms it and enters the enrolled token's PIN in its PIN sheet. */
    fun confirmWithPin(activity: MainActivity) {
        val confirmation = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? DorneVelConfirmationFragment
        } ?: error("no signing confirmation, at ${AppSession.navController(activity).currentDestination}")
        val confirm = AppSession.waitFor {
            // Clicking before a listener is set does nothing, so the poll waits until the button
            // has one.
            confirmation.view?.findViewById<View>(R.id.confirmation_confirm__button)?.takeIf { it.hasOnClickListeners() }
        } ?: error("no confirm button")
        confirm.performClick()
        val pinSheet = AppSession.waitFor {
            // The PIN sheet is a child of the confirmation fragment, not of the activity.
            confirmation.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.view
        } ?: error("no PIN sheet")
        // The PinView's first child must be the EditText that takes the digits, or the cast fails.
        val pinField = pinSheet.findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        // Done is passed to the field's editor action handling, the way the keyboard submits the
        // entered PIN.
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }
}
