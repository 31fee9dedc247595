/*
 * When the chosen goal has an id, shows the progress bar and opens the payments menu with an
 * AccountParcelable. The parcelable is built from viewModel.currentSavingGoal, not from the tapped
 * item. A goal without an id does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import androidx.core.os.bundleOf
import navigation2.NavigationOptions
import navigation.navigate
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView

/**
 * Used as a plain () -> Unit, so a caller can run it without knowing which goal it holds.
 */
internal class SelectedGoalTransferAction(
    private val fragment: SolteTecListFragment,
    private val item: SavingGoal
) : () -> Unit {
    override fun invoke() {
        item.id?.let { selectedId ->
            fragment.binding.progressBar.showView()
            val params = NavigationOptions()
            // The amount is passed as a string, and the delete flag marks this as moving a
            // deleted goal's savings out.
            params.args = bundleOf(
                "accountParcelable" to AccountParcelable(
                    resId = R.id.internal_transfer_nav_graph,
                    accountID = fragment.viewModel.currentSavingGoal.productId ?: -1,
                    accountNumber = fragment.viewModel.currentSavingGoal.productNumber.orEmpty(),
                    payTo = false,
                    delete = true,
                    deleteAmount = fragment.viewModel.currentSavingGoal.sumAmount.toString()
                )
            )
            // The destination is payments_menu, while the parcelable's resId names the internal
            // transfer graph, and the shared navigationViewModel carries out the navigation.
            navigate(R.id.payments_menu, params, fragment.navigationViewModel)
        }
    }

}
