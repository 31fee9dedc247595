/*
 * Callback that receives the single item picked in the dropdown bottom sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

fun interface OutlineDropDownSpinnerSelectedListener {
    fun onSelected(item: OutlineDropDownSpinnerItem)
}
