package statistics

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets.StatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class StatisticsSpinnerListener(
    val statisticsView: StatisticsView<*>,
    val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {

    /**
     * Clears any earlier error first, then stores the code before notifying the view, so
     * updateValidators already sees the new baseCode.
     */
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()

        statisticsView.baseCode = item.code
        // The field shows only the code; the description goes to the view.
        spinner.setText(item.code)

        statisticsView.setPaymentPurpose(item.description)
        statisticsView.updateValidators(item.code)
    }
}
