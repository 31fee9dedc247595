/*
 * Callback contract for BudgetPieChart: one call with the selected data point, and another when
 * the selection clears.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse

interface OnDataPointSelectedListener {
	fun onDataPointSelected(dataPoint: DiagramResponse.DataPoint)

	fun onSelectionCleared()
}
