/*
 * Routes one date-picker confirmation to whichever screen the listener was built for, using the
 * mode fixed at construction and the target it casts to. Each branch turns the picked epoch
 * milliseconds into a Date through a default-zone Calendar. Except mode 8, it then checks that the
 * screen's view holder is set and writes the formatted day into a text field. Most screens get
 * dd/MM/yyyy, while modes 4, 6 and 8 use dd.MM.yyyy. Modes 1 and 2 also keep the date on the
 * fragment and reload exchange rates, and mode 4 also computes and shows the end of a chosen
 * duration.
 */
package app.filter.callbacks;

import parcel.ParcelWriter;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.util.Calendar;
import java.util.Date;

import databinding.TransactionFilterDialogBinding;
import app.binding.MessagesFilterBinding;
import app.binding.ExchangeRateBinding;
import databinding.InsurancesGeneraliSecondBinding;
import app.binding.QuariTiaOrderLandingBinding;
import app.binding.QuariTiaStatisticsBinding;
import app.binding.CategoriesFilterDialogBinding;
import app.binding.ChooseLoginTypeBottomSheetBinding;
import databinding.PaymentOrderLandingFragmentBinding;
import app.binding.InvoicesFilterBinding;

import navigation.NavigationActions;

import kotlin.jvm.internal.Intrinsics;
import bundles.BundleUtils;

/**
 * Positive-button handler for many date pickers, selected by mode. target must be the type that
 * mode casts to: 0 StatementsFilterDialog (to date), 1 ExchangeRateListFragment, 2
 * ExchangeRateFragment, 3 QuariTiaOrderLandingFragment, 4 InsurancesGeneraliSecondFragment,
 * 5 InvoicesFilterDialog (to date), 6 MessagesFilterDialog, 7 PaymentOrderLandingFragment, 8 the
 * edit text itself, 9 CategoriesFilterDialog. Any other value means TransactionFilterDialog.
 */
public final class DateSelectionDispatcher
implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Held as Object so one class can serve unrelated screens. Its runtime type must agree with
     * mode, or the cast at the top of the branch throws ClassCastException when the user confirms
     * a date.
     */
    public final Object target;
    public final int mode;

    /**
     * Arguments come mode first, then target, which is the reverse of the DateSelectionCallback
     * constructor; swapping them does not compile here only because the types differ.
     */
    public DateSelectionDispatcher(int n, Object object) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onPositiveButtonClick(Object object) {
        // Exactly one branch runs per click, and each returns right after updating its screen, so
        // there is no fall-through between cases.
        switch (this.mode) {
            case 0: {
                StatementsFilterDialog statementsFilterDialog = (StatementsFilterDialog) this.target;
                // A null selection throws NullPointerException when unboxed for setTimeInMillis.
                Long selection = (Long) object;
                int initialIndex = StatementsFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(statementsFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                QuariTiaStatisticsBinding statementsBinding = statementsFilterDialog.binding;
                if (statementsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((OutlineRoundedStyleableEditText) statementsBinding.toDateInput).setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            case 1: {
                ExchangeRateListFragment exchangeRateListFragment = (ExchangeRateListFragment) this.target;
                Long selection = (Long) object;
                int initialIndex = ExchangeRateListFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(exchangeRateListFragment, "this$0");
                long longValue = selection;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(longValue);
                // The date is both kept in selectedDate and shown in the field before loadRates
                // runs. The reload passes the currency already held in selectedCurrency, so
                // picking a new date keeps the chosen currency.
                Date date = exchangeRateListFragment.selectedDate = calendar.getTime();
                ChooseLoginTypeBottomSheetBinding contentView = exchangeRateListFragment.contentView;
                // This fragment's view holder is the contentView property, so an unset one raises
                // the exception under that name rather than binding.
                if (contentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentView");
                    throw null;
                }
                ((OutlineRoundedStyleableEditText) contentView.dateInput).setText(BundleUtils.formatDate(date, "dd/MM/yyyy"));
                exchangeRateListFragment.loadRates(exchangeRateListFragment.selectedCurrency);
                return;
            }
            case 2: {
                ExchangeRateFragment exchangeRateFragment = (ExchangeRateFragment) this.target;
                Long selection = (Long) object;
                int initialIndex = ExchangeRateFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(exchangeRateFragment, "this$0");
                long longValue = selection;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(longValue);
                // Same flow as mode 1 on a different fragment: keep the date on the fragment, show
                // it, then reload rates for the currency already selected.
                Date date = exchangeRateFragment.selectedDate = calendar.getTime();
                ExchangeRateBinding exchangeRateBinding = exchangeRateFragment.binding;
                if (exchangeRateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                exchangeRateBinding.dateInput.setText(BundleUtils.formatDate(date, "dd/MM/yyyy"));
                exchangeRateFragment.loadRates(exchangeRateFragment.selectedCurrency);
                return;
            }
            case 3: {
                QuariTiaOrderLandingFragment quariTiaOrderLandingFragment = (QuariTiaOrderLandingFragment) this.target;
                Long selection = (Long) object;
                int defaultIndex = QuariTiaOrderLandingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quariTiaOrderLandingFragment, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                QuariTiaOrderLandingBinding quariTiaBinding = quariTiaOrderLandingFragment.binding;
                if (quariTiaBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // No extra state is kept here; only the text field receives the date.
                quariTiaBinding.dateInput.setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            case 4: {
                InsurancesGeneraliSecondFragment insurancesGeneraliSecondFragment = (InsurancesGeneraliSecondFragment) this.target;
                Long selection = (Long) object;
                int initialIndex = InsurancesGeneraliSecondFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(insurancesGeneraliSecondFragment, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                InsurancesGeneraliSecondBinding ui = insurancesGeneraliSecondFragment.ui;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
                // The start date is shown with dots, unlike the slash pattern used by most other
                // branches.
                ui.startDateInput.setText(BundleUtils.formatDate(time, "dd.MM.yyyy"));
                // A second Calendar starts from the same instant, so the end date can be moved by
                // whole days while the start Date stays as shown.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(time);
                // The spinner is read through this binding. Its selected item's text must be a
                // plain integer or parseInt throws NumberFormatException, and a missing selection
                // fails on toString.
                InsurancesGeneraliSecondBinding durationUi = insurancesGeneraliSecondFragment.ui;
                if (durationUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
                // The selected duration includes the start day
                calendar2.add(5, Integer.parseInt(durationUi.durationSpinner.getSelectedItem().toString()) - 1);
                String noteLabel = insurancesGeneraliSecondFragment.getLanguageApi().getText("Insurances", "insuranceTimeNote");
                // Calendar.add rolls over month and year ends, so these reads give the normalized
                // end date. A duration of 30 from day 5 of a 31-day month adds 29 days and lands
                // on day 3 of the next month. A duration of 1 adds nothing and ends on the start
                // day.
                int day = calendar2.get(5);
                // Calendar.MONTH counts from 0, so the +1 turns it into the usual month number.
                int month = calendar2.get(2) + 1;
                int year = calendar2.get(1);
                // The translated label and the end day, month and year, with '.' pieces between
                // them, are handed to the string helpers that build the note text.
                String note = NavigationActions.appendToString(ParcelWriter.concat(noteLabel, day, ".", month, "."), year, ".");
                InsurancesGeneraliSecondBinding noteUi = insurancesGeneraliSecondFragment.ui;
                if (noteUi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ui");
                    throw null;
                }
                // The note is written only after the start date, so both fields change on the same
                // confirmation.
                noteUi.timeNoteText.setText(note);
                return;
            }
            case 5: {
                InvoicesFilterDialog invoicesFilterDialog = (InvoicesFilterDialog) this.target;
                Long selection = (Long) object;
                int initialIndex = InvoicesFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(invoicesFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                InvoicesFilterBinding invoicesFilterBinding = invoicesFilterDialog.binding;
                if (invoicesFilterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((OutlineRoundedStyleableEditText) invoicesFilterBinding.toDateInput).setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            case 6: {
                MessagesFilterDialog messagesFilterDialog = (MessagesFilterDialog) this.target;
                Long selection = (Long) object;
                int initialIndex = MessagesFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(messagesFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                MessagesFilterBinding messagesFilterBinding = messagesFilterDialog.binding;
                if (messagesFilterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The messages filter uses the dotted pattern, unlike the other filter dialogs
                // here.
                messagesFilterBinding.dateInput.setText(BundleUtils.formatDate(time, "dd.MM.yyyy"));
                return;
            }
            case 7: {
                PaymentOrderLandingFragment paymentOrderLandingFragment = (PaymentOrderLandingFragment) this.target;
                Long selection = (Long) object;
                int layoutFlag = PaymentOrderLandingFragment.DEFAULT_LAYOUT_FLAG;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                PaymentOrderLandingFragmentBinding paymentOrderBinding = paymentOrderLandingFragment.binding;
                if (paymentOrderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                paymentOrderBinding.dateInput.setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            case 8: {
                OutlineRoundedStyleableEditText outlineRoundedStyleableEditText = (OutlineRoundedStyleableEditText) this.target;
                Long selection = (Long) object;
                int initialIndex = ManageReminderDialog.INITIAL_INDEX;
                // The target is the edit text itself, so the null check names it as $field and no
                // view holder has to be checked.
                Intrinsics.checkNotNullParameter(outlineRoundedStyleableEditText, "$field");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                // The date is formatted straight from the Calendar, without keeping an
                // intermediate Date.
                outlineRoundedStyleableEditText.setText(BundleUtils.formatDate(calendar.getTime(), "dd.MM.yyyy"));
                return;
            }
            case 9: {
                CategoriesFilterDialog categoriesFilterDialog = (CategoriesFilterDialog) this.target;
                Long selection = (Long) object;
                int initialIndex = CategoriesFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(categoriesFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                CategoriesFilterDialogBinding categoriesBinding = categoriesFilterDialog.binding;
                if (categoriesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                categoriesBinding.dateInput.setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
            // Any mode outside 0 to 9 lands here. A stray mode with a target of another type
            // therefore fails with ClassCastException instead of being ignored.
            default: {
                TransactionFilterDialog transactionFilterDialog = (TransactionFilterDialog) this.target;
                Long selection = (Long) object;
                int initialIndex = TransactionFilterDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(transactionFilterDialog, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection);
                Date time = calendar.getTime();
                TransactionFilterDialogBinding transactionFilterBinding = transactionFilterDialog.binding;
                if (transactionFilterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The transaction filter dialog shares the slash pattern with the statements and
                // invoices dialogs.
                transactionFilterBinding.dateInput.setText(BundleUtils.formatDate(time, "dd/MM/yyyy"));
                return;
            }
        }
    }
}
