/*
 * Returns the SavingGoalCategoriesViewModel for a fragment by calling getViewModel. The owner
 * source passed in is SharedViewModelFactory1, which builds a ViewModelFactory from the host
 * activity and that activity's viewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.SavingGoalCategoriesViewModel

import viewmodelext.getViewModel

class SavingGoalCategoriesViewModelProvider(
    private val fragment: Fragment,
    private val owner: SharedViewModelFactory1,
) : () -> SavingGoalCategoriesViewModel {
    override fun invoke(): SavingGoalCategoriesViewModel = getViewModel(fragment, qualifier, SavingGoalCategoriesViewModel::class, owner, parameters)

    /**
     * Null qualifier and parameters mean the unqualified definition is used and nothing extra is
     * injected.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
