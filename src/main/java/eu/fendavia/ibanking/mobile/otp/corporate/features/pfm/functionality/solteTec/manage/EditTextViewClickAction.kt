/*
 * Builds a View click listener that ignores the clicked view and opens the fragment's date picker
 * whenever this edit text is enabled at click time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal fun OutlineRoundedStyleableEditText.editTextViewClickAction(fragment: ManageSavingGoalFragment): (View) -> Unit = { _ ->
    if (isEnabled) {
        fragment.showDatePicker()
    }
}
