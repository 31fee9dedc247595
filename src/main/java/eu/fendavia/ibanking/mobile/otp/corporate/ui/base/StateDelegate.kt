package eu.fendavia.ibanking.mobile.otp.corporate.ui.base

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateDelegate<T>(initialValue: BaseFragment.BaseFragmentState<T>, private val fragment: BaseFragment<T>) : ObservableProperty<BaseFragment.BaseFragmentState<T>>(initialValue = initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: BaseFragment.BaseFragmentState<T>, newValue: BaseFragment.BaseFragmentState<T>) {
        // Notifies only when the value changes by equals, so repeating Loading, or Content with
        // equal data, triggers nothing.
        if (newValue != oldValue) fragment.onStateChanged(oldValue, newValue)
    }
}
