/*
 * Returns a new ViewModelFactory each time, built from the host activity's viewModelStore and the
 * activity. This requires the fragment to be attached.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import viewmodel.ViewModelFactory

class SharedViewModelFactory7(private val fragment: Fragment) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory = ViewModelFactory(fragment.requireActivity().viewModelStore, fragment.requireActivity())
}
