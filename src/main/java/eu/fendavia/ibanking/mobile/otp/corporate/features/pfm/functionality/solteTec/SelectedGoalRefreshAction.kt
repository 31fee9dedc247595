package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView

/**
 * Does nothing when the item has no id. The request uses the account of
 * viewModel.currentSavingGoal (its product number), not the item's.
 */
internal class SelectedGoalRefreshAction(
    private val fragment: SolteTecListFragment,
    private val item: SavingGoal
) : () -> Unit {
    override fun invoke() {
        item.id?.let { selectedId ->
            fragment.binding.progressBar.showView()
            // The loading state is posted before the request starts.
            fragment.solteTecViewModel.postLoading()
            fragment.solteTecViewModel.digitalBranchStandingOrdersListOTPV4(
                DigitalBranchStandingOrdersListOTPV4Request(
                    null,
                    fragment.viewModel.currentSavingGoal.productNumber.toString(),
                ),
            )
        }
    }

}
