/*
 * Each invoke creates a ViewModelFactory from the host activity's view model store, with that
 * activity also serving as the saved-state owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import viewmodel.ViewModelFactory

class ActivityViewModelFactoryTwo(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        // requireActivity throws IllegalStateException unless the fragment is attached, so callers
        // must wait until the fragment is attached.
        val owner: ComponentActivity = fragment.requireActivity()
        val savedState: FragmentActivity = fragment.requireActivity()
        return ViewModelFactory(owner.viewModelStore, savedState)
    }
}
