/*
 * Builds a ViewModelFactory from the hosting activity's ViewModelStore, with the activity as
 * lifecycle owner. requireActivity throws if the fragment is detached, so invoke only while it is
 * attached.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import viewmodel.ViewModelFactory

class SharedViewModelFactoryProvider13(
    private val fragment: Fragment,
) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        val vmStore = fragment.requireActivity().viewModelStore
        val lifecycleOwner: FragmentActivity = fragment.requireActivity()
        return ViewModelFactory(vmStore, lifecycleOwner)
    }
}
