/*
 * Handles a selection in the special mark spinner of the order details fragment: the item's code
 * is kept on the fragment while the spinner shows its displayInfo text.
 */
package app.lanvalin

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class QuariTiaSpinnerListener(
    @JvmField val fragment: QuariTiaOrderDetailsFragment,
    @JvmField val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // The code, not the shown text, is what the fragment stores.
        fragment.specialMarkCode = item.code
        spinner.setText(item.displayInfo)
    }
}
