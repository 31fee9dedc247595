/*
 * Routes a click to one of five handlers chosen by the id given at construction, casting target to
 * the type that handler needs. An id of 0 starts a coroutine on a SplashFragment's lifecycle
 * scope, 1 sends a SyroNiaSuccessFragment to login, 2 validates and applies a
 * TransactionFilterDialog's fields, 3 passes the click to BudgetPieChart, and anything else goes
 * to ExpandableTextView. The id and target must match, or the cast fails with a ClassCastException
 * on click. For id 2 the checks run in a fixed order (month range, date order, then amounts), and
 * the dialog's currentTransactionFilter is written only after all three pass.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash;

import androidx.lifecycle.LifecycleOwnerKt;
import app.barcode.ViewFinder;

import android.view.View;

import databinding.TransactionFilterDialogBinding;

import app.core2.AmountFormatter;


import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.Operator;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaSuccessFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.BudgetPieChart;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.ExpandableTextView;

import dialogs.DialogHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDateTime;
import org.joda.time.Months;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; every value outside 0 to 3 falls to the default
     * branch.
     */
    public final int id;
    /**
     * Held as Object and cast inside each branch, so its runtime type must match the branch that
     * id selects.
     */
    public final Object target;

    public FragmentClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SplashFragment splashFragment = (SplashFragment) this.target;
                int splashState = SplashFragment.INITIAL_STATE;
                // Fails fast when target was null, before any work starts; each branch begins with
                // the same guard.
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // The coroutine body is SplashFragment$onError$1$1; running it in the fragment's
                // lifecycle scope ties its cancellation to that lifecycle.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(splashFragment), null, null, new SplashFragment$onError$1$1(splashFragment, null), 3);
                return;
            case 1:
                SyroNiaSuccessFragment syroNiaSuccessFragment = (SyroNiaSuccessFragment) this.target;
                int tokenState = SyroNiaSuccessFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(syroNiaSuccessFragment, "this$0");
                // Only delegates; the navigation itself is done by the fragment.
                syroNiaSuccessFragment.navigateToLogin();
                return;
            case 2:
                TransactionFilterDialog transactionFilterDialog = (TransactionFilterDialog) this.target;
                int filterState = TransactionFilterDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(transactionFilterDialog, "this$0");
                Calendar fromDateCalendar = transactionFilterDialog.getFromDateCalendar();
                Calendar toDateCalendar = transactionFilterDialog.getToDateCalendar();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, hence the +1, so a Calendar month of 2 becomes 3 in the parsed text.
                // Both ends get the same fixed 09:00 time, so the time of day cannot shift the
                // month count.
                LocalDateTime fromDate = LocalDateTime.parse(fromDateCalendar.get(1) + "-" + (fromDateCalendar.get(2) + 1) + "-" + fromDateCalendar.get(5) + "T09:00:00");
                LocalDateTime toDate = LocalDateTime.parse(toDateCalendar.get(1) + "-" + (toDateCalendar.get(2) + 1) + "-" + toDateCalendar.get(5) + "T09:00:00");
                int months = Months.monthsBetween(fromDate, toDate).m();
                TransactionFilter transactionFilter = transactionFilterDialog.currentTransactionFilter;
                // currentTransactionFilter behaves as a late-initialised property: reading it
                // before it is set throws UninitializedPropertyAccessException, and the throw null
                // after that call is never reached. The same pattern guards every later read of
                // it, binding and configuration.
                if (transactionFilter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                    throw null;
                }
                // a partial month beyond the maximum still counts as one more month
                int monthDifference = months + (months == transactionFilter.maxMonthDifference && fromDateCalendar.get(5) - toDateCalendar.get(5) < 0 ? 1 : 0);
                TransactionFilter transactionFilter2 = transactionFilterDialog.currentTransactionFilter;
                if (transactionFilter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                    throw null;
                } else if (!(monthDifference <= transactionFilter2.maxMonthDifference)) {
                    String title = transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "title");
                    String message = transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "maxMonthDifferenceErrorMessage");
                    Object[] objArr = new Object[1];
                    TransactionFilter transactionFilter3 = transactionFilterDialog.currentTransactionFilter;
                    if (transactionFilter3 != null) {
                        objArr[0] = Integer.valueOf(transactionFilter3.maxMonthDifference);
                        // String.format fills the message with the maximum month count as its
                        // single argument, for example 3 for a three-month limit.
                        DialogHelper.showAlert(transactionFilterDialog, title, String.format(message, Arrays.copyOf(objArr, 1)), transactionFilterDialog.getLanguageApi().getString("General", "ok"));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                    throw null;
                } else {
                    // The dates are rebuilt the same way as above, this time for the order check.
                    Calendar fromDateCalendar2 = transactionFilterDialog.getFromDateCalendar();
                    Calendar toDateCalendar2 = transactionFilterDialog.getToDateCalendar();
                    LocalDateTime fromDate2 = LocalDateTime.parse(fromDateCalendar2.get(1) + "-" + (fromDateCalendar2.get(2) + 1) + "-" + fromDateCalendar2.get(5) + "T09:00:00");
                    // A to date earlier than the from date leads to the invalidDates alert at the
                    // end. Equal dates pass, since compareTo then returns 0.
                    if (!(LocalDateTime.parse(toDateCalendar2.get(1) + "-" + (toDateCalendar2.get(2) + 1) + "-" + toDateCalendar2.get(5) + "T09:00:00").compareTo(fromDate2) < 0)) {
                        TransactionFilterDialogBinding transactionFilterBinding = transactionFilterDialog.binding;
                        if (transactionFilterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        BigDecimal amountValue = transactionFilterBinding.fromAmountField.getAmountValue();
                        TransactionFilterDialogBinding transactionFilterBinding2 = transactionFilterDialog.binding;
                        if (transactionFilterBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        BigDecimal amountValue2 = transactionFilterBinding2.toAmountField.getAmountValue();
                        // The negated test rejects the amounts only when both are non-zero, they
                        // differ, and from is at least to, which with unequal values means from is
                        // greater. Examples: from 100 and to 50 shows the invalidAmounts alert;
                        // from 50 and to 100 passes; from 100 and to 0 passes because a zero bound
                        // is never compared.
                        if (!((!Intrinsics.areEqual(amountValue, BigDecimal.ZERO) || !Intrinsics.areEqual(amountValue2, BigDecimal.ZERO)) && !Intrinsics.areEqual(amountValue, amountValue2) && !Intrinsics.areEqual(amountValue, BigDecimal.ZERO) && !Intrinsics.areEqual(amountValue2, BigDecimal.ZERO) && amountValue.compareTo(amountValue2) >= 0)) {
                            TransactionFilter transactionFilter4 = transactionFilterDialog.currentTransactionFilter;
                            if (transactionFilter4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                throw null;
                            }
                            TransactionFilterDialogBinding transactionFilterBinding3 = transactionFilterDialog.binding;
                            if (transactionFilterBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            BigDecimal amountValue3 = transactionFilterBinding3.fromAmountField.getAmountValue();
                            Operator operator = Operator.EQUALS;
                            // A from amount that compares equal to zero is stored as an empty
                            // string rather than its numeric text, so a zero bound is recorded as
                            // blank in the filter.
                            boolean fromAmountIsZero = ViewFinder.compare(amountValue3, operator, BigDecimal.ZERO);
                            String toAmount = "";
                            String fromAmount;
                            if (fromAmountIsZero) {
                                fromAmount = "";
                            } else {
                                TransactionFilterDialogBinding transactionFilterBinding4 = transactionFilterDialog.binding;
                                if (transactionFilterBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                fromAmount = transactionFilterBinding4.fromAmountField.getAmountValue().toString();
                            }
                            transactionFilter4.fromAmount = fromAmount;
                            TransactionFilter transactionFilter5 = transactionFilterDialog.currentTransactionFilter;
                            if (transactionFilter5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                throw null;
                            }
                            TransactionFilterDialogBinding transactionFilterBinding5 = transactionFilterDialog.binding;
                            if (transactionFilterBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The to amount follows the same rule: when it compares equal to zero,
                            // toAmount keeps the empty string it was initialised with.
                            if (!ViewFinder.compare(transactionFilterBinding5.toAmountField.getAmountValue(), operator, BigDecimal.ZERO)) {
                                TransactionFilterDialogBinding transactionFilterBinding6 = transactionFilterDialog.binding;
                                if (transactionFilterBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                toAmount = transactionFilterBinding6.toAmountField.getAmountValue().toString();
                            }
                            transactionFilter5.toAmount = toAmount;
                            TransactionFilterDialogBinding transactionFilterBinding7 = transactionFilterDialog.binding;
                            if (transactionFilterBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The field text is parsed as dd/MM/yyyy; if parseUtcDate returns
                            // null, the filter keeps its earlier fromDate instead of being
                            // cleared.
                            Date parseUtcDate = StringExtKt.parseUtcDate(transactionFilterBinding7.fromDateField.getText(), "dd/MM/yyyy");
                            if (parseUtcDate != null) {
                                TransactionFilter transactionFilter6 = transactionFilterDialog.currentTransactionFilter;
                                if (transactionFilter6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                    throw null;
                                }
                                transactionFilter6.fromDate = parseUtcDate;
                            }
                            TransactionFilterDialogBinding transactionFilterBinding8 = transactionFilterDialog.binding;
                            if (transactionFilterBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Same rule for the to date: a null parse leaves the earlier toDate in
                            // place.
                            Date parseUtcDate2 = StringExtKt.parseUtcDate(transactionFilterBinding8.toDateField.getText(), "dd/MM/yyyy");
                            if (parseUtcDate2 != null) {
                                TransactionFilter transactionFilter7 = transactionFilterDialog.currentTransactionFilter;
                                if (transactionFilter7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                    throw null;
                                }
                                transactionFilter7.toDate = parseUtcDate2;
                            }
                            TransactionFilter transactionFilter8 = transactionFilterDialog.currentTransactionFilter;
                            if (transactionFilter8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                throw null;
                            }
                            TransactionFilterDialogBinding transactionFilterBinding9 = transactionFilterDialog.binding;
                            if (transactionFilterBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String text = transactionFilterBinding9.itemTypeField.getText();
                            // Throws if the field text is null, before transactionType is
                            // overwritten; the same guard precedes the writes of recipientName and
                            // recipientAccount.
                            Intrinsics.checkNotNullParameter(text, "<set-?>");
                            transactionFilter8.transactionType = text;
                            TransactionFilter transactionFilter9 = transactionFilterDialog.currentTransactionFilter;
                            if (transactionFilter9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                throw null;
                            }
                            TransactionFilterDialogBinding transactionFilterBinding10 = transactionFilterDialog.binding;
                            if (transactionFilterBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String text2 = transactionFilterBinding10.recipientNameField.getText();
                            Intrinsics.checkNotNullParameter(text2, "<set-?>");
                            transactionFilter9.recipientName = text2;
                            // configuration decides which field supplies recipientAccount:
                            // recipientAccountField for a foreign list, accountNumberField
                            // otherwise. Both paths write the same filter property.
                            TransactionFilterDialog.Configuration configuration = transactionFilterDialog.configuration;
                            if (configuration == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("configuration");
                                throw null;
                            } else if (configuration.isForeignList) {
                                TransactionFilter transactionFilter10 = transactionFilterDialog.currentTransactionFilter;
                                if (transactionFilter10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                    throw null;
                                }
                                TransactionFilterDialogBinding transactionFilterBinding11 = transactionFilterDialog.binding;
                                if (transactionFilterBinding11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String text3 = transactionFilterBinding11.recipientAccountField.getText();
                                Intrinsics.checkNotNullParameter(text3, "<set-?>");
                                transactionFilter10.recipientAccount = text3;
                            } else {
                                TransactionFilter transactionFilter11 = transactionFilterDialog.currentTransactionFilter;
                                if (transactionFilter11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                    throw null;
                                }
                                TransactionFilterDialogBinding transactionFilterBinding12 = transactionFilterDialog.binding;
                                if (transactionFilterBinding12 != null) {
                                    String text4 = transactionFilterBinding12.accountNumberField.getText();
                                    Intrinsics.checkNotNullParameter(text4, "<set-?>");
                                    transactionFilter11.recipientAccount = text4;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // The same currentTransactionFilter object, updated in place above, is
                            // handed to onApply, and the dialog is dismissed only after that
                            // callback returns. A null onApply raises an error that names
                            // filterChanged.
                            Function1 function1 = transactionFilterDialog.onApply;
                            if (function1 != null) {
                                TransactionFilter transactionFilter12 = transactionFilterDialog.currentTransactionFilter;
                                if (transactionFilter12 != null) {
                                    function1.invoke(transactionFilter12);
                                    transactionFilterDialog.dismiss();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("currentTransactionFilter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("filterChanged");
                            throw null;
                        } else {
                            // Reached when the amount test fails. The filter stays untouched and
                            // dismiss is not called, so the user can correct the amounts.
                            DialogHelper.showAlert(transactionFilterDialog, transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "title"), transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "invalidAmounts"), transactionFilterDialog.getLanguageApi().getString("General", "ok"));
                            return;
                        }
                    } else {
                        // Reached when the to date precedes the from date. As with the other
                        // alerts, dismiss is not called here.
                        DialogHelper.showAlert(transactionFilterDialog, transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "title"), transactionFilterDialog.getLanguageApi().getString("TransactionFilter", "invalidDates"), transactionFilterDialog.getLanguageApi().getString("General", "ok"));
                        return;
                    }
                }
            case 3:
                // Both the chart and the clicked view are passed on; the handling itself lives in
                // BudgetPieChart.
                BudgetPieChart.handleClick((BudgetPieChart) this.target, view);
                return;
            default:
                // Any id other than 0 to 3 lands here, passing the clicked view along with the
                // ExpandableTextView target.
                ExpandableTextView.setData$lambda4((ExpandableTextView) this.target, view);
                return;
        }
    }
}
