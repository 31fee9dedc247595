package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import androidx.fragment.app.Fragment
import viewmodel.ViewModelFactory

// Owner backed by the host activity, so the view model is shared with it.
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<ViewModelFactory> {

    override
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is attached.
     */
    fun invoke(): ViewModelFactory
    = ViewModelFactory(
        fragment.requireActivity().viewModelStore,
        fragment.requireActivity())
}
