package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import c7.g9_2

/**
 * Identical to ObserveNavigateUp3; each instance is bound to a single fragment.
 */
internal class ObserveNavigateUp4(private val fragment: ManageSavingGoalFragment) : () -> Unit {
    override fun invoke() {
        g9_2.T(fragment).n()
    }
}
