package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import c7.g9_2

/**
 * Keeps a strong reference to the fragment for as long as it lives.
 */
internal class ObserveNavigateUp3(private val fragment: ManageSavingGoalFragment) : () -> Unit {
    override fun invoke() {
        g9_2.T(fragment).n()
    }
}
