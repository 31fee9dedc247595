package statistics

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets.StatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class StatisticsSpinnerListener(
    val statisticsView: StatisticsView<StatisticsModel>,
    val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {

    /**
     * Clears any earlier error first, then stores the code before notifying the view, so
     * onCodeSelected already sees the new selectedCode.
     */
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()

        statisticsView.selectedCode = item.code
        // The field shows only the code; the description goes to the view.
        spinner.setText(item.code)

        statisticsView.showDescription(item.description)
        statisticsView.onCodeSelected(item.code)
    }
}
