/*
 * Clears the error state of an outlined edit text whenever its text changes, so a shown error goes
 * away as soon as the field is edited.
 */
package app.enrollment.ui;

import android.text.Editable;
import android.text.TextWatcher;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

public final class ClearErrorTextWatcher implements TextWatcher {
    public final OutlineRoundedStyleableEditText editText;

    public ClearErrorTextWatcher(OutlineRoundedStyleableEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including text set from code, not only on typing.
        editText.clearError();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
