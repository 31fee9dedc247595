/*
 * Handles a branch click by passing the branch to the bottom sheet's adapter and then dismissing
 * the sheet. If the adapter is null, nothing happens and the sheet stays open.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch

class BranchSelectedHandler(private val bottomSheet: LocationAtmBranchBottomSheet) :
    Function2<View, AtmBranch, Unit> {

    override fun invoke(v: View, branch: AtmBranch) {
        bottomSheet.adapter?.let {
            it.onBranchSelected(branch)
            bottomSheet.dismiss()
        }
    }
}
