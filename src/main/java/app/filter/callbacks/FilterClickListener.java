/*
 * Handles clicks in the statements filter dialog: mode 0 closes it, and any other mode checks and
 * applies the chosen date range. Applying parses both date fields and measures the span in whole
 * months with Joda-Time. It then compares that span with the filter's maxMonthDifference. Within
 * the limit, it copies the parsed dates into the dialog's currentFilters, passes that object to
 * the dialog's filter-applied callback and dismisses. Over the limit, it shows a translated alert
 * and leaves the dialog open.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.binding.StatementsFilterDialogBinding;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import storage.SecureStorage;
import dialogs.DialogHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDateTime;
import org.joda.time.Months;

public final class FilterClickListener implements View.OnClickListener {
    public final StatementsFilterDialog dialog;
    public final int mode;

    public FilterClickListener(StatementsFilterDialog statementsFilterDialog, int n) {
        this.mode = n;
        this.dialog = statementsFilterDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DialogFragment dialogFragment = this.dialog;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // dismissAllowingStateLoss does not throw when the dialog's state has already been
                // saved, so closing still works late in the lifecycle.
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            default: {
                StatementsFilterDialog statementsFilterDialog = this.dialog;
                Intrinsics.checkNotNullParameter(statementsFilterDialog, "this$0");
                StatementsFilterDialogBinding fromBinding = statementsFilterDialog.binding;
                if (fromBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When toDate returns null, the Calendar keeps the current moment, so the range
                // check treats that side of the range as now.
                Date fromDate = StringExtKt.toDate(fromBinding.fromDateField.getText(), "dd/MM/yyyy");
                Calendar fromCalendar = Calendar.getInstance();
                if (fromDate != null) {
                    fromCalendar.setTime(fromDate);
                }
                StatementsFilterDialogBinding toBinding = statementsFilterDialog.binding;
                if (toBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The end date follows the same rule, so with both fields unparsed the span is
                // zero months and passes the check.
                Date toDate = StringExtKt.toDate(toBinding.toDateField.getText(), "dd/MM/yyyy");
                Calendar toCalendar = Calendar.getInstance();
                if (toDate != null) {
                    toCalendar.setTime(toDate);
                }
                // Whole months between the two dates, both taken at the same time of day
                int months = Months.monthsBetween(LocalDateTime.parse(fromCalendar.get(Calendar.YEAR) + "-" + (fromCalendar.get(Calendar.MONTH) + 1) + "-"
                        + fromCalendar.get(Calendar.DAY_OF_MONTH) + "T09:00:00"),
                        LocalDateTime.parse(toCalendar.get(Calendar.YEAR) + "-" + (toCalendar.get(Calendar.MONTH) + 1) + "-" + toCalendar.get(Calendar.DAY_OF_MONTH)
                        + "T09:00:00")).getMonths();
                // currentFilters must be set before the click. Its maxMonthDifference is the limit
                // in months used both for the adjustment above and for the check below.
                TransactionFilter filters = statementsFilterDialog.currentFilters;
                if (filters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                    throw null;
                }
                // At the limit, a later end day counts as one more started month
                int n = months + (months == filters.maxMonthDifference && fromCalendar.get(Calendar.DAY_OF_MONTH) - toCalendar.get(Calendar.DAY_OF_MONTH) < 0 ? 1 : 0);
                // Example with maxMonthDifference 3: going from day 15 to day 20 three months
                // later gives months 3, and the later end day raises n to 4, which is rejected.
                // Day 15 to day 15 three months later gives n 3 and is accepted, as is day 20 to
                // day 15 three months later (months 2). An end before the start gives a negative
                // count and passes the check.
                TransactionFilter limitFilters = statementsFilterDialog.currentFilters;
                if (limitFilters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                    throw null;
                }
                if (n <= limitFilters.maxMonthDifference) {
                    StatementsFilterDialogBinding binding = statementsFilterDialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The fields are parsed again rather than reusing the dates above. A field
                    // that does not parse leaves the matching filter date as it was.
                    Date selectedFrom = StringExtKt.toDate(binding.fromDateField.getText(), "dd/MM/yyyy");
                    if (selectedFrom != null) {
                        TransactionFilter current = statementsFilterDialog.currentFilters;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                            throw null;
                        }
                        current.fromDate = selectedFrom;
                    }
                    StatementsFilterDialogBinding toDateBinding = statementsFilterDialog.binding;
                    if (toDateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date selectedTo = StringExtKt.toDate(toDateBinding.toDateField.getText(), "dd/MM/yyyy");
                    if (selectedTo != null) {
                        TransactionFilter current = statementsFilterDialog.currentFilters;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                            throw null;
                        }
                        current.toDate = selectedTo;
                    }
                    // The callback receives the same TransactionFilter instance that was just
                    // updated, and the dialog is dismissed only after the callback returns.
                    Function1 filterChanged = statementsFilterDialog.getOnFilterApplied();
                    if (filterChanged == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterChanged");
                        throw null;
                    }
                    TransactionFilter current = statementsFilterDialog.currentFilters;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                        throw null;
                    }
                    filterChanged.invoke(current);
                    statementsFilterDialog.dismiss();
                } else {
                    // Title, message and button label are looked up by section and key in the
                    // dialog's translator.
                    String title = statementsFilterDialog.getTranslator().getText("TransactionFilter", "title");
                    String message = statementsFilterDialog.getTranslator().getText("TransactionFilter", "maxMonthDifferenceErrorMessage");
                    Object[] args = new Object[1];
                    TransactionFilter current = statementsFilterDialog.currentFilters;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentFilters");
                        throw null;
                    }
                    // The message is a format string filled with one argument, the month limit;
                    // with a limit of 3, its placeholder receives 3.
                    args[0] = current.maxMonthDifference;
                    // The alert is shown from the dialog, which is not dismissed, so the dates can
                    // be corrected and applied again.
                    DialogHelper.showAlert(statementsFilterDialog, title, String.format(message, Arrays.copyOf(args, 1)),
                            statementsFilterDialog.getTranslator().getText("General", "ok"));
                }
                return;
            }
        }
    }
}
