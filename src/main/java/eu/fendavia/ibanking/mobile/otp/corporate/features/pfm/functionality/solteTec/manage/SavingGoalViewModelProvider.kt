/*
 * Provides the PfmSolteTecViewModel for a fragment via getViewModel. It passes
 * SharedViewModelFactory9, which creates a ViewModelFactory from the host activity and its
 * viewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel

import viewmodelext.getViewModel

class SavingGoalViewModelProvider(
    private val fragment: Fragment,
    private val owner: SharedViewModelFactory9,
) : () -> PfmSolteTecViewModel {
    override fun invoke(): PfmSolteTecViewModel = getViewModel(fragment, qualifier, PfmSolteTecViewModel::class, owner, parameters)

    /**
     * Kept null, so getViewModel asks for the unqualified definition and passes no parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
