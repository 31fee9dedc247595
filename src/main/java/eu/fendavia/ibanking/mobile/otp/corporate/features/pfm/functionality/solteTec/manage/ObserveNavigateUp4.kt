/*
 * On invocation, finds the NavController of ManageSavingGoalFragment through NavHostFragment and
 * calls navigateUp on it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.navigation.fragment.NavHostFragment

internal class ObserveNavigateUp4(private val fragment: ManageSavingGoalFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
