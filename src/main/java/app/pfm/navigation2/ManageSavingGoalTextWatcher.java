/*
 * Recalculates the monthly amount on the managing fragment whenever the watched text changes. Only
 * onTextChanged acts; the other two callbacks are empty.
 */
package app.pfm.navigation2;

import android.text.Editable;
import android.text.TextWatcher;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;

public final class ManageSavingGoalTextWatcher implements TextWatcher {
    public final ManageSavingGoalFragment fragment;

    public ManageSavingGoalTextWatcher(ManageSavingGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Fires on every change, including each keystroke and programmatic setText calls, so
     * updateMonthlyAmount is called once per edit, even for partly typed input.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ManageSavingGoalFragment manageSavingGoalFragment = this.fragment;
        manageSavingGoalFragment.updateMonthlyAmount();
    }
}
