/*
 * Each pick in the bottom sheet clears any error the spinner shows, then sets its text to the
 * item's display info.
 */
package listeners

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

/** Shows the item chosen in a spinner's bottom sheet in that spinner. */
class SpinnerSelectedListener(private val spinner: OutlineRoundedDropDownSpinner) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // A choice has now been made, so any earlier error on this spinner is dropped before the
        // new text appears.
        spinner.clearError()
        spinner.setText(item.displayInfo)
    }
}
