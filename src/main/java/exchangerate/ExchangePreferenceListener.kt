package exchangerate

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

/** The amount band picked on the exchange office's rate list: kept, shown, and that band's rates loaded. */
class ExchangePreferenceListener(val fragment: ExchangeRateFragment, val spinner: OutlineRoundedDropDownSpinner) :
    OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        fragment.selectedPreference = item.code
        spinner.setText(item.displayInfo)
        fragment.loadRates(item.code)
    }
}
