package listeners

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment

/**
 * The inflow statistics form's buttons by index: 26 submits the form. The entered items go into
 * their models; when every field is valid and each item has its payment code, the bank is asked
 * for the inflow order's id (OrderStatisticsObserver then builds the order).
 */
class IndexedClickListener(private val index: Int, private val fragment: UnprocessedInflowsStatisticsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index != 26) return
        with(fragment) {
            statisticsViews.forEach { (view, model) ->
                model.baseCode = view.baseCodeValue
                model.invoiceNumber = view.invoiceNumber.text
                model.invoiceYear = view.invoiceYear.text
                model.accountNumber = inflowAccountNumber
                model.transactionDescription = paymentCodes.find { it.code == view.baseCodeValue }?.description ?: ""
                model.amount = view.amount.amountValue.toString()
            }
            var valid = true
            (validatingFields + listOf(binding.firstInput, binding.secondInput)).forEach {
                it.validate()
                if (!it.isValid()) valid = false
            }
            statisticsViews.filter { it.first.baseCodeValue.isBlank() }.forEach {
                it.first.baseCode.showItemNotSelectedError(getLanguageApi().translate("Validation", "mandatoryText"))
                valid = false
            }
            if (valid) foreignViewModel.preposessIdForOrderCreatingV4("INFLOW")
        }
    }
}
