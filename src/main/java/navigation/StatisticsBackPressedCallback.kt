package navigation

import androidx.activity.OnBackPressedCallback
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment

/** Back on the inflow statistics form asks before leaving it. */
class StatisticsBackPressedCallback(private val fragment: UnprocessedInflowsStatisticsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.confirmOnBackPressed()
    }
}
