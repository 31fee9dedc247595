/*
 * Sends an option picked in a bottom-sheet dialog to a navigation target. "exchange rate" opens
 * the exchange-rate screen with the initial state "expanded". "calculator" opens the calculator
 * with the fragment's current exchange list in a bundle. Any other option id does nothing.
 */
package app.exchangerate.listeners

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import app.dialog.StringCallback
import utils.DimensionUtils

class OptionsSheetListener(val dialog: OptionsBottomSheetDialog, val fragment: ExchangeRateListFragment) : StringCallback {
    override fun accept(optionId: String) {
            when (optionId) {
                "exchange rate" -> {
                    DimensionUtils.navigateTo(dialog, R.id.exchangeRateFragment, bundleOf("initialState" to "expanded"))
                }
                "calculator" -> {
                    val controller: NavController = NavHostFragment.findNavController(dialog)
                    // The list is copied into a typed array because the bundle stores it under
                    // "exchangeList" as a Parcelable array, so each Exchange must be Parcelable.
                    val exchanges: Array<Exchange> = fragment.exchangeList.toTypedArray()
                    val bundle = Bundle()
                    bundle.putParcelableArray("exchangeList", exchanges)
                    controller.navigate(R.id.action_dashboardFragment_to_exchangeCalculatorFragment, bundle, null, null)
                }
            }
    }

}
