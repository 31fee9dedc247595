/*
 * On every invoke, wraps the host activity's view model store and the activity itself, as
 * saved-state owner, in a new ViewModelFactory.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import viewmodel.ViewModelFactory

class ActivityViewModelFactoryThree(
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        // Both requireActivity calls return the same activity and throw IllegalStateException if
        // the fragment is not attached.
        val owner: ComponentActivity = fragment.requireActivity()
        val savedState: FragmentActivity = fragment.requireActivity()
        return ViewModelFactory(owner.viewModelStore, savedState)
    }
}
