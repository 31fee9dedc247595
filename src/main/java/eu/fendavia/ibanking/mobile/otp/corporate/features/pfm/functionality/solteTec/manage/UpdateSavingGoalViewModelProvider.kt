/*
 * Hands out the UpdateSavingGoalViewModel for a fragment through getViewModel. The owner source is
 * SharedViewModelFactory7, whose factory is built from the host activity and its viewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.UpdateSavingGoalViewModel

import viewmodelext.getViewModel

class UpdateSavingGoalViewModelProvider(
    private val fragment: Fragment,
    private val owner: SharedViewModelFactory7,
) : () -> UpdateSavingGoalViewModel {
    override fun invoke(): UpdateSavingGoalViewModel =
        getViewModel(fragment, qualifier, UpdateSavingGoalViewModel::class, owner, parameters)

    /**
     * Null here, so the default definition is requested and no parameters are passed.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
