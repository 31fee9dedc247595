/*
 * Supplies a ViewModelFactory built from the fragment's hosting activity rather than from the
 * fragment itself, as a no-argument function that PaymentsViewModelResolver takes as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

// Builds the factory for view models shared with the hosting activity.
class FragmentViewModelFactoryProvider(
    val fragment: Fragment
) : Lambda<ViewModelFactory>(0), Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only while it is attached.
        val component: ComponentActivity = fragment.requireActivity()
        val owner: FragmentActivity = fragment.requireActivity()
        val viewModelStore: ViewModelStore = component.viewModelStore
        // A FragmentActivity is always a SavedStateRegistryOwner, so this value is never null even
        // though the type allows it.
        val savedStateRegistryOwner: SavedStateRegistryOwner? = owner
        return ViewModelFactory(viewModelStore, savedStateRegistryOwner)
    }
}
