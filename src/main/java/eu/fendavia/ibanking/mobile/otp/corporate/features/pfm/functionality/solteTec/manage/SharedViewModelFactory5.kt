package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import androidx.fragment.app.Fragment

import s00.a_2

class SharedViewModelFactory5(private val fragment: Fragment) : () -> a_2 {
    /**
     * Uses the activity's store; requireActivity() throws if the fragment has no activity.
     */
    override fun invoke(): a_2 = a_2(fragment.requireActivity().viewModelStore, fragment.requireActivity())
}
