/*
 * When invoked, navigates up one level from ManageSavingGoalFragment, using the NavController that
 * NavHostFragment finds for it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.navigation.fragment.NavHostFragment

internal class ObserveNavigateUp3(private val fragment: ManageSavingGoalFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
