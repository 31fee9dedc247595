/*
 * Builds a new ViewModelFactory on each call, pairing the host activity's view model store with
 * that same activity as the saved-state owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import viewmodel.ViewModelFactory

class ActivityViewModelFactoryOne(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // only works while the fragment is attached.
        val owner: ComponentActivity = fragment.requireActivity()
        val savedState: FragmentActivity = fragment.requireActivity()
        return ViewModelFactory(owner.viewModelStore, savedState)
    }
}
