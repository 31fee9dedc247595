/*
 * Forwards each change of a fragment's ViewState to that fragment's onStateChanged, skipping
 * assignments equal to the old value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.base

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateDelegate<T>(initialValue: BaseFragment.ViewState, private val fragment: BaseFragment<T>) : ObservableProperty<BaseFragment.ViewState>(initialValue = initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: BaseFragment.ViewState, newValue: BaseFragment.ViewState) {
        // This uses ViewState equality, so Idle or Loading set again, or equal Success data, is
        // ignored.
        if (newValue != oldValue) fragment.onStateChanged(oldValue, newValue)
    }
}
