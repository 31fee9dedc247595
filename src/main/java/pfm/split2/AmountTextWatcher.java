/*
 * After each edit of an amount field, this watcher passes that field to the split-transaction
 * widget's amount-change listener. The before-change and on-change hooks do nothing.
 */
package pfm.split2;

import android.text.Editable;
import android.text.TextWatcher;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget.SplitTransactionView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import kotlin.jvm.functions.Function1;

public final class AmountTextWatcher implements TextWatcher {
    public final OutlineRoundedStyleableEditText editText;
    public final SplitTransactionView widget;

    public AmountTextWatcher(SplitTransactionView widget, OutlineRoundedStyleableEditText editText) {
        this.widget = widget;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The listener is fetched on every edit rather than cached, so a listener replaced on the
        // widget later is the one called; a null listener makes invoke throw.
        Function1 listener = this.widget.getOnAmountChangeListener();
        listener.invoke(this.editText);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
