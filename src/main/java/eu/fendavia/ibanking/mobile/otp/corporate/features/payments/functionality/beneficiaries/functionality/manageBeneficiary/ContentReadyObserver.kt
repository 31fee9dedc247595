/*
 * Holds the content state and, after each assignment whose new value has ready set, switches the
 * fragment to the CONTENT UI state. An assignment with ready false leaves the UI state as it is,
 * so nothing switches it back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ContentReadyObserver(
    initialValue: ManageBeneficiaryFragment.ContentUIState,
    private val fragment: ManageBeneficiaryFragment,
) : ObservableProperty<ManageBeneficiaryFragment.ContentUIState>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: ManageBeneficiaryFragment.ContentUIState,
        newValue: ManageBeneficiaryFragment.ContentUIState
    ) {
        if (newValue.ready) {
            fragment.changeState(ManageBeneficiaryFragment.UIState.CONTENT)
        }
    }
}
