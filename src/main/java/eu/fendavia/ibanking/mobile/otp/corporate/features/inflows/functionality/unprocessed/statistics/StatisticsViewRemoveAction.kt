/*
 * Removes one statistics row. It drops the matching view pair, the stored model and the footer
 * view, then recomputes the fragment's totals.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.view.View
import android.widget.LinearLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel

class StatisticsViewRemoveAction(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val statisticsModel: InflowsStatisticsModel,
) : Function2<InflowsStatisticsModel, View, Unit> {

    override fun invoke(model: InflowsStatisticsModel, view: View) {
        // Removes only the first pair whose first element equals this view, by its index; with no
        // match viewPairs stays unchanged.
        fragment.viewPairs
            .withIndex()
            .find { it.value.first == view }
            ?.let {
                fragment.viewPairs.removeAt(it.index)
            }
        // The footer must be a LinearLayout, and updateTotals runs last so totals reflect both
        // removals.
        fragment.statisticsModels.remove(statisticsModel)
        (fragment.binding.footer as LinearLayout).removeView(view)
        fragment.updateTotals()
    }

}
