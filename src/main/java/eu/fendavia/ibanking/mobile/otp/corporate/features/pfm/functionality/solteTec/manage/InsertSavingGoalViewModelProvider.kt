/*
 * Supplies the InsertSavingGoalViewModel for a fragment through getViewModel. It passes
 * SharedViewModelFactory5 as the owner source, and that class builds its ViewModelFactory from the
 * host activity and its viewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.InsertSavingGoalViewModel

import viewmodelext.getViewModel

class InsertSavingGoalViewModelProvider(
    private val fragment: Fragment,
    private val owner: SharedViewModelFactory5,
) : () -> InsertSavingGoalViewModel {
    override fun invoke(): InsertSavingGoalViewModel =
        getViewModel(fragment, qualifier, InsertSavingGoalViewModel::class, owner, parameters)

    /**
     * Left null, so the default definition is requested and no parameters are passed.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
