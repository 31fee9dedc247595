package handlers

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment

/** The inflow statistics form's buttons by index: 27 adds a statistics item. */
class IndexedClickHandler(private val index: Int, private val fragment: UnprocessedInflowsStatisticsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 27) fragment.createStatisticsView(false)
    }
}
