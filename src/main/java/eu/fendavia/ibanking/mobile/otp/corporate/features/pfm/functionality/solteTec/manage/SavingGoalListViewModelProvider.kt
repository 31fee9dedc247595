/*
 * Obtains the SavingGoalListViewModel through getViewModel. The owner source is
 * SharedViewModelFactory3, which derives its factory from the fragment's host activity and
 * viewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import org.koin.core.qualifier.Qualifier

import goals.SavingGoalListViewModel

import viewmodelext.getViewModel

class SavingGoalListViewModelProvider(
    private val fragment: Fragment,
    private val owner: SharedViewModelFactory3,
) : () -> SavingGoalListViewModel {
    override fun invoke(): SavingGoalListViewModel = getViewModel(fragment, qualifier, SavingGoalListViewModel::class, owner, parameters)

    /**
     * Both null, so the default, unqualified definition is requested without parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
