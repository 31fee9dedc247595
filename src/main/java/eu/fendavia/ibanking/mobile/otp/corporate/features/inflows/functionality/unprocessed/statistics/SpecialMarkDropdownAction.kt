/*
 * Opens a bottom-sheet picker over the fragment's special mark codes with the current mark
 * preselected. It routes the choice to a TypeSpinnerListener bound to the fragment and spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import app.inflows.TypeSpinnerListener

class SpecialMarkDropdownAction(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : () -> Unit {

    override fun invoke() {
        // Unlike the payment instrument picker, this call adds true and a translated search label,
        // and passes the selected mark without an empty-string default.
        val dialogSheet = OutlineDropDownBottomSheetDialog.newInstance(
            fragment.specialMarkCodes,
            fragment.selectedSpecialMark,
            true,
            fragment.getLanguageApi().translate("PaymentOrder.Landing", "searchCodes")
        )
        dialogSheet.setOutlineDropDownSpinnerSelectedListener(TypeSpinnerListener(fragment, spinner))
        dialogSheet.show(fragment.childFragmentManager, "")
    }

}
