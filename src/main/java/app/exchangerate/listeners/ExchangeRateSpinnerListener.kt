/*
 * Handles a choice in the preference dropdown of the exchange-rate list. It stores the chosen code
 * on the fragment, shows the item's label, sets the dropdown width and then reloads rates for that
 * code.
 */
package app.exchangerate.listeners

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import utils.DimensionUtils

class ExchangeRateSpinnerListener(val fragment: ExchangeRateListFragment, val spinner: OutlineRoundedDropDownSpinner) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        fragment.selectedPref = item.code
        spinner.setText(item.displayInfo)
        // Some preference codes need a wider spinner
        (fragment.contentView.preferenceDropdown as OutlineRoundedDropDownSpinner).layoutParams.width = when (item.code) {
            "pref2", "pref3" -> DimensionUtils.dp(180)
            else -> DimensionUtils.dp(150)
        }
        // The reload comes last, so selectedPref already holds the new code and the width is
        // already set when loading starts.
        fragment.loadExchangeRates(item.code)
    }
}
