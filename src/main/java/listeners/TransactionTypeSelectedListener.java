/*
 * Each selection in the spinner writes that entry's code, parsed as an integer, into the dialog's
 * filter data as its transaction type; clearing the selection changes nothing.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.HintSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;

/**
 * The spending analysis filter's transaction type drop-down: the picked type's code (3 all, 1
 * expenses, 2 income) goes into the dialog's filter.
 */
public final class TransactionTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final HintSpinner spinner;
    public final CategoriesFilterDialog dialog;

    public TransactionTypeSelectedListener(HintSpinner spinner, CategoriesFilterDialog dialog) {
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every position, 0 included, is cast to TransactionType and its code parsed, so a code
        // that is not a decimal integer throws NumberFormatException.
        dialog.data.setTransactionType(Integer.parseInt(((TransactionFilterDialog.TransactionType) spinner.getItemAtPosition(position)).code));
    }

    /**
     * With nothing selected, the filter keeps the last transaction type written.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
