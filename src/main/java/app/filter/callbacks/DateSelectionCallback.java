/*
 * Listens for the positive button of a date picker and writes the picked day as dd/MM/yyyy text
 * into the from-date field of one of two filter dialogs, chosen by mode. The picker hands over its
 * selection as a boxed Long of epoch milliseconds. That value goes through a default-zone Calendar
 * to get a Date before it is formatted. The matching to-date fields are filled by modes 0 and 5 of
 * DateSelectionDispatcher.
 */
package app.filter.callbacks;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.util.Calendar;
import java.util.Date;

import app.binding.QuariTiaStatisticsBinding;
import app.binding.InvoicesFilterBinding;

import kotlin.jvm.internal.Intrinsics;
import bundles.BundleUtils;

public final class DateSelectionCallback
implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Must be a StatementsFilterDialog when mode is 0 and an InvoicesFilterDialog otherwise. A
     * mismatch fails with ClassCastException on the first confirmed pick, not at construction.
     */
    public final DialogFragment dialog;
    public final int mode;

    public DateSelectionCallback(DialogFragment dialogFragment, int n) {
        this.mode = n;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object object) {
        // Only 0 selects the statements dialog; every other value, negative ones included, takes
        // the invoices branch.
        switch (this.mode) {
            case 0: {
                StatementsFilterDialog statementsFilterDialog = (StatementsFilterDialog) this.dialog;
                // Unboxing for setTimeInMillis throws NullPointerException if the picker passes a
                // null selection.
                Long selection = (Long) object;
                int initialIndex = StatementsFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(statementsFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                QuariTiaStatisticsBinding paymentStatisticsBinding = statementsFilterDialog.binding;
                // A binding that is not yet set ends the click by throwing an
                // uninitialized-property exception named after binding, so the throw null after it
                // is never reached.
                if (paymentStatisticsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                paymentStatisticsBinding.fromDateInput.setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            default: {
                InvoicesFilterDialog invoicesFilterDialog = (InvoicesFilterDialog) this.dialog;
                Long selection = (Long) object;
                int initialIndex = InvoicesFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(invoicesFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                InvoicesFilterBinding invoicesFilterBinding = invoicesFilterDialog.binding;
                // Same guard as in mode 0, here on the invoices dialog's binding.
                if (invoicesFilterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((OutlineRoundedStyleableEditText) invoicesFilterBinding.fromDateInput).setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
        }
    }
}
