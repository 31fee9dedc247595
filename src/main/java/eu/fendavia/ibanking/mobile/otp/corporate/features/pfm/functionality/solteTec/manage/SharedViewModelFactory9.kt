package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import s00.a_2

class SharedViewModelFactory9(private val fragment: Fragment) : () -> a_2 {
    /**
     * Uses the activity's store; requireActivity() throws once the fragment is detached.
     */
    override fun invoke(): a_2 = a_2(fragment.requireActivity().viewModelStore, fragment.requireActivity())
}
