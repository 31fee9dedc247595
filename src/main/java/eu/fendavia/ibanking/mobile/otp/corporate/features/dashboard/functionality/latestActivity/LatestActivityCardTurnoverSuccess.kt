/*
 * Maps card turnover items to activity rows off the main thread, then shows them in
 * LatestActivityFragment after a 100 ms main-looper delay. Each row's currency comes from the
 * fragment's currency field, which scheduleReload sets from the selected card before it requests
 * the turnover.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model.LatestActivityModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LatestActivityFragment.onGetCardTurnoverSuccess(data: List<CardTurnoverItem>) {
    lifecycleScope.launch {
        val latestActivityData = withContext(Dispatchers.Default) {
            data.map {
                // The initial is the description's first character in upper case; a credit of null
                // or 0.00 falls back to the debit, e.g. credit 0.00 and debit 150.0 give "-"
                // followed by the formatted 150.0.
                LatestActivityModel(
                    it,
                    LatestActivityModel.Type.CARD,
                    it.description.take(1).uppercase(Locale.getDefault()),
                    it.description, it.valueDate,
                    balance = if (!(it.creditAmount == null || it.creditAmount == 0.00)) it.creditAmount.formatAmount()
                    else "-" + it.debitAmount.formatAmount(),
                    currency = currency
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
