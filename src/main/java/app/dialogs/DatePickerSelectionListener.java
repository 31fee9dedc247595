/*
 * Receives the confirmed selection of a Material date picker and writes it as text into one of
 * several screens, with kind choosing the screen and the cast applied to target. Every branch
 * turns the selection into a Date and formats it in UTC through formatUtc: dd.MM.yyyy for
 * messages, reminders and form fields, and dd/MM/yyyy for categories, saving goals and
 * transactions. The dialog and fragment branches write into a view binding and throw
 * UninitializedPropertyAccessException when it is null. The form field branch also passes the
 * picked day of month to each dependent field listed in the field's properties.
 */
package app.dialogs;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormDateEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.binding.CategoriesFilterDialogBinding;
import app.binding.FormBinding2;
import app.binding.MessagesFilterBinding;
import databinding.TransactionFilterDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Receiver of the formatted date; its runtime type must match kind, because each branch casts
     * it and a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 is the messages filter dialog, 1 a bare edit text, 2 the categories filter dialog, 3 the
     * saving goal fragment and 4 a form date field; any other value takes the transaction filter
     * branch.
     */
    public final int kind;

    /**
     * The Object argument is cast to Long in every branch, and no branch falls through: each one
     * returns or throws.
     */
    @Override
    public final void onPositiveButtonClick(Object obj) {
        switch (kind) {
            case 0: {
                MessagesFilterDialog messagesFilterDialog = (MessagesFilterDialog) target;
                // The selection is epoch milliseconds of UTC midnight, formatted in UTC. A null
                // selection fails when it is unboxed.
                Long l = (Long) obj;

                int ignored = MessagesFilterDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(messagesFilterDialog, "this$0");
                // The calendar only carries the instant to getTime, so its default time zone does
                // not change the text; formatUtc applies UTC.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(l);
                Date time = calendar.getTime();
                MessagesFilterBinding messagesFilterBinding = messagesFilterDialog.binding;
                if (messagesFilterBinding != null) {
                    // With a selection of 0 milliseconds the field shows 01.01.1970.
                    messagesFilterBinding.dateInput.setText(formatUtc(time, "dd.MM.yyyy"));
                    return;
                } else {
                    // A null binding means the dialog's views are not set up; this call throws, so
                    // the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                OutlineRoundedStyleableEditText styleableEditText = (OutlineRoundedStyleableEditText) target;
                Long l = (Long) obj;

                int ignored = ManageReminderDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(styleableEditText, "$field");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(l);
                // Writes into the field captured when the listener was built; there is no binding
                // to check here.
                styleableEditText.setText(formatUtc(calendar.getTime(), "dd.MM.yyyy"));
                return;
            }
            case 2: {
                CategoriesFilterDialog categoriesFilterDialog = (CategoriesFilterDialog) target;
                Long l = (Long) obj;

                int ignored = CategoriesFilterDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(categoriesFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(l);
                Date time2 = calendar.getTime();
                CategoriesFilterDialogBinding categoriesFilterDialogBinding = categoriesFilterDialog.binding;
                if (categoriesFilterDialogBinding != null) {
                    // Same flow as the messages branch but with slashes: 0 milliseconds gives
                    // 01/01/1970.
                    categoriesFilterDialogBinding.dateInput.setText(formatUtc(time2, "dd/MM/yyyy"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                ManageSavingGoalFragment manageSavingGoalFragment = (ManageSavingGoalFragment) target;
                Long l = (Long) obj;

                int ignored = ManageSavingGoalFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(manageSavingGoalFragment, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(l);
                Date time3 = calendar.getTime();
                FormBinding2 formBinding2 = manageSavingGoalFragment.ui;
                if (formBinding2 != null) {
                    ((OutlineRoundedStyleableEditText) formBinding2.formView).setText(formatUtc(time3, "dd/MM/yyyy"));
                    // Runs only after the goal's date field holds the new text, and not at all
                    // when ui is null.
                    manageSavingGoalFragment.updateMonthlyAmount();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
            }
            case 4: {
                FormDateEditText formDateEditText = (FormDateEditText) target;
                Long l = (Long) obj;

                int ignored = FormDateEditText.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(formDateEditText, "this$0");
                // A UTC calendar here keeps the day of month in step with the UTC-formatted text:
                // for 0 milliseconds it reads 1, where a calendar in a zone five hours behind UTC
                // would read 31.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(l);
                formDateEditText.getBinding().editText.setText(formatUtc(calendar.getTime(), "dd.MM.yyyy"));
                // 5 is Calendar.DAY_OF_MONTH.
                int dayOfMonth = calendar.get(5);
                FormFieldProperty formFieldProperty = FormFieldProperty.DEPENDENCY_RULE;
                // Dependants are notified only when the field's properties hold both a dependency
                // list and a dependency rule; otherwise only the text changes.
                if (formDateEditText.getFormField().properties.containsKey(FormFieldProperty.DEPENDENCY.getValue()) && formDateEditText.getFormField().properties.containsKey(formFieldProperty.getValue())) {
                    Object dependencies = formDateEditText.getFormField().properties.get(FormFieldProperty.DEPENDENCY.getValue());

                    // A dependency value that is not an ArrayList is treated as absent, so no
                    // dependant is notified.
                    if (!(dependencies instanceof ArrayList)) {
                        dependencies = null;
                    }
                    List list = (List) dependencies;
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            // Each entry is cast to String; any other element type throws
                            // ClassCastException part way through the loop.
                            String dependency = (String) iterator.next();
                            FormView.FormViewAction formViewAction = formDateEditText.getFormViewAction();
                            String valueOf = String.valueOf(dayOfMonth);
                            Object rule = formDateEditText.getFormField().properties.get(formFieldProperty.getValue());
                            // Each dependant gets the day as text, such as "1", plus the rule's
                            // string form, or null when the rule value is null.
                            formViewAction.onDependencyChanged(valueOf, dependency, rule != null ? rule.toString() : null);
                        }
                    }
                }
                return;
            }
            default: {
                // Reached for every kind outside 0 to 4.
                TransactionFilterDialog transactionFilterDialog = (TransactionFilterDialog) target;
                Long l = (Long) obj;

                int ignored = TransactionFilterDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(transactionFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(l);
                Date time = calendar.getTime();
                TransactionFilterDialogBinding transactionFilterBinding = transactionFilterDialog.binding;
                if (transactionFilterBinding != null) {
                    transactionFilterBinding.dateInput.setText(formatUtc(time, "dd/MM/yyyy"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    /** The picker's selection is UTC midnight of the picked day, so it is formatted in UTC. */
    private static String formatUtc(Date date, String pattern) {
        // SimpleDateFormat keeps mutable state, so a new one per call avoids sharing it between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Argument order is kind first, then target.
     */
    public DatePickerSelectionListener(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }
}
