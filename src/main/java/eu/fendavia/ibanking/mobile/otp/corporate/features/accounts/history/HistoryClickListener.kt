package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import fragmentext.hideKeyboard

/** A tap on the inflow statistics form's background (index 29) closes the keyboard. */
class HistoryClickListener(private val index: Int, private val fragment: UnprocessedInflowsStatisticsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 29) fragment.hideKeyboard()
    }
}
