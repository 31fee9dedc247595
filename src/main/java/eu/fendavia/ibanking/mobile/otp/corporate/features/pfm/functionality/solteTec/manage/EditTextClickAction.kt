/*
 * Builds a no-argument click handler that opens the fragment's date picker only while this edit
 * text is enabled, checked at each click.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal fun OutlineRoundedStyleableEditText.editTextClickAction(fragment: ManageSavingGoalFragment): () -> Unit = {
    if (isEnabled) {
        fragment.showDatePicker()
    }
}
