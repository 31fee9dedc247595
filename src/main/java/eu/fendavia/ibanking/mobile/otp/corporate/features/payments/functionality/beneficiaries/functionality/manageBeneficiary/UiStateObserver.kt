/*
 * Holds the fragment's screen state, starting at INIT, and updates the views after each
 * assignment. IDLE and LOADING swap the save button with the loading indicator and enable or
 * disable every toggleable input. ERROR and CONTENT set the state layout to a network error or to
 * content. Assigning the same state again changes nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import common.switchViews
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UiStateObserver(
    private val fragment: ManageBeneficiaryFragment,
) : ObservableProperty<ManageBeneficiaryFragment.UIState>(ManageBeneficiaryFragment.UIState.INIT) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: ManageBeneficiaryFragment.UIState,
        newValue: ManageBeneficiaryFragment.UIState
    ) {
        if (newValue != oldValue) {
            when (fragment.uiState) {
                // INIT does no view work, so the layout stays as it is until another state is set.
                ManageBeneficiaryFragment.UIState.INIT -> { }
                ManageBeneficiaryFragment.UIState.IDLE -> {
                    fragment.toggleables.forEach { it.enable() }
                    with(fragment.contentView) {
                        saveButton.show()
                        loadingIndicator.hide()
                    }
                }
                ManageBeneficiaryFragment.UIState.LOADING -> {
                    // Every toggleable is disabled while LOADING lasts, so inputs can't be edited
                    // until IDLE enables them again.
                    fragment.toggleables.forEach { it.disable() }
                    with(fragment.contentView) {
                        saveButton.hide()
                        loadingIndicator.show()
                    }
                }
                ManageBeneficiaryFragment.UIState.ERROR -> {
                    with(fragment.contentView) {
                        stateLayout.setState(LnceView.State.NETWORK_ERROR)
                        switchViews(errorLayout, contentLayout)
                    }
                }
                ManageBeneficiaryFragment.UIState.CONTENT -> {
                    with(fragment.contentView) {
                        stateLayout.setState(LnceView.State.SHOW_CONTENT)
                        contentLayout.show()
                    }
                }
            }
        }
    }
}
