/*
 * Builds a ViewModelFactory on the hosting activity's view model store, with the activity also
 * serving as the saved state owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.fragment.app.Fragment
import viewmodel.ViewModelFactory

private class SharedActivityStoreFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelFactory> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * this only while the fragment is attached.
     */
    override fun invoke(): ViewModelFactory {
        // the hosting activity owns the store shared between fragments
        return ViewModelFactory(
            fragment.requireActivity().viewModelStore,
            fragment.requireActivity()
        )
    }
}
