/*
 * Forwards each value collected from a flow to the fragment's navigation view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import kotlinx.coroutines.flow.FlowCollector
import app.nav.NavDirection

class NavigationCollector<T>(
    private val fragment: PinLoginFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flow must emit only NavDirection values, or this cast throws.
        fragment.navigationViewModel.value.navigate(value as NavDirection)
    }
}
