package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import androidx.core.os.bundleOf
import app.navigation.navigationParams
import navigation.navigate
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView

/**
 * Does nothing when the item has no id. Account data comes from viewModel.currentSavingGoal, not
 * from the item, so that must already be set.
 */
internal class SelectedGoalTransferAction(
    private val fragment: SolteTecListFragment,
    private val item: SavingGoal
) : () -> Unit {
    override fun invoke() {
        item.id?.let { selectedId ->
            fragment.binding.progressBar.showView()
            val params = navigationParams()
            // Id and amount are passed as strings, and the goal flag marks this as a saving-goal
            // transfer.
            params.args = bundleOf(
                "accountParcelable" to AccountParcelable(
                    paymentType = R.id.internal_transfer_nav_graph,
                    orderNumber = fragment.viewModel.currentSavingGoal.accountId.toString(),
                    accountNumber = fragment.viewModel.currentSavingGoal.accountNumber,
                    isPlaceholder = false,
                    isSavingGoal = true,
                    amount = fragment.viewModel.currentSavingGoal.amount.toString()
                )
            )
            navigate(R.id.payments_menu, params, fragment.navigationViewModel)
        }
    }

}
