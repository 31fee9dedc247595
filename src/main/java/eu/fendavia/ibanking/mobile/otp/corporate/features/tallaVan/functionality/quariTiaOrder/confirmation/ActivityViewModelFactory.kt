/*
 * Builds a ViewModelFactory over the host activity's view model store and the activity itself,
 * rather than over the fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.fragment.app.Fragment
import viewmodel.ViewModelFactory

class ActivityViewModelFactory(
    private val thisSharedViewModel: Fragment,
) : () -> ViewModelFactory {

    /**
     * requireActivity() throws when the fragment is not attached, so invoke only after attachment.
     */
    override fun invoke() = ViewModelFactory(thisSharedViewModel.requireActivity().viewModelStore, thisSharedViewModel.requireActivity())

}
