package callbacks

import androidx.lifecycle.Observer
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment

/**
 * The account history's document results: [kind] 0 is the XML turnover, 1 the SWIFT instructions
 * and 2 the PDF turnover. A result is saved as the document type it holds.
 */
class TurnoverResultObserver(
    private val fragment: AccountsHistoryFragment,
    private val kind: Int
) : Observer<OperationResult<List<String>>> {

    override fun onChanged(value: OperationResult<List<String>>) {
        when (value) {
            is OperationResult.Success -> fragment.onTurnoverLoaded(if (kind == 0) "xml" else "pdf", value.value)
            is OperationResult.Error -> fragment.onTurnoverError(value.error)
            is OperationResult.Loading -> fragment.showLoading()
            else -> {}
        }
    }
}
