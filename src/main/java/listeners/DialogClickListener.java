package listeners;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;

/**
 * Clicks of the spending analysis filter: 0 the from-date field opens its date picker, 1 (reset)
 * shows the filter's dates again and puts both drop-downs back on their first entry.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CategoriesFilterDialog dialog;
    public final int action;

    public DialogClickListener(CategoriesFilterDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            dialog.showFromDatePicker();
        } else {
            dialog.bindDates(dialog.data);
            dialog.binding.transactionFilterDialogFilterByTransactionType.setSelection(0);
            dialog.binding.tagsFilterDropdown.setSelection(0);
        }
    }
}
