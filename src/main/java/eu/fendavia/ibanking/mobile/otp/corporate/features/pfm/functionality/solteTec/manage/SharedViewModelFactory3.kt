package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import s00.a_2

class SharedViewModelFactory3(private val fragment: Fragment) : () -> a_2 {
    /**
     * Uses the activity's store, not the fragment's; requireActivity() throws when detached.
     */
    override fun invoke(): a_2 = a_2(fragment.requireActivity().viewModelStore, fragment.requireActivity())
}
