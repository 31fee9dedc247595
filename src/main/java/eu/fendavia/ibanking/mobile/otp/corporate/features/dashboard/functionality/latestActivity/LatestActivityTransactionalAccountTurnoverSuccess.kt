/*
 * Maps account history items to activity rows on Dispatchers.Default and, after a 100 ms
 * main-looper delay, shows them in LatestActivityFragment. Items with no currency code get "RSD",
 * which also lets them open details, because the fragment's click handler navigates only for RSD
 * rows.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model.LatestActivityModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LatestActivityFragment.onGetTransactionalAccountTurnoverSuccess(data: List<AccountHistoryItem>) {
    lifecycleScope.launch {
        val latestActivityData = withContext(Dispatchers.Default) {
            data.map {
                // A present credit wins. Otherwise a null or 0.0 debit gives "0", a debit of 40.0
                // gives "-" plus the formatted 40.0, and a debit of -40.0 gives "S " plus the
                // formatted -40.0 with every hyphen removed.
                LatestActivityModel(
                    it,
                    LatestActivityModel.Type.ACCOUNT,
                    description = it.description, date = it.valueDate,
                    creditorDebtor = it.reference ?: "",
                    balance = it.creditAmount?.formatAmount()
                        ?: when {
                            it.debitAmount == null -> "0"
                            it.debitAmount > 0.00 -> "-" + it.debitAmount.formatAmount()
                            it.debitAmount < 0.00 -> ("S " + it.debitAmount.formatAmount()).replace("-", "")
                            else -> "0"
                        },
                    currency = it.currencyCode ?: "RSD"
                )
            }
        }

        Handler(Looper.getMainLooper())
            .postDelayed({
                showActivities(latestActivityData)
                showContent()
            }, 100L)
    }
}
