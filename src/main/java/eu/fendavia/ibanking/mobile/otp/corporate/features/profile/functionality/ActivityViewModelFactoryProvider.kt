package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import androidx.fragment.app.Fragment
import s00.a_2

// Owner backed by the host activity, so the view model is shared with it.
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<a_2> {

    override
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is attached.
     */
    fun invoke(): a_2
    = a_2(
        fragment.requireActivity().viewModelStore,
        fragment.requireActivity())
}
