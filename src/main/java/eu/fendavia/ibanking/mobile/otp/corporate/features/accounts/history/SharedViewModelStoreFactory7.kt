/*
 * Acts as a () -> ViewModelFactory whose result uses the store of the activity hosting the
 * fragment instead of the fragment's own store.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

class SharedViewModelStoreFactory7(
    private val thisSharedViewModel: Fragment,
): Lambda<ViewModelFactory>(0), () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory =
        ViewModelFactory(
            thisSharedViewModel.requireActivity().viewModelStore,
            thisSharedViewModel.requireActivity()
        )
}
