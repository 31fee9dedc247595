/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds an integer
 * action code and a target object. onClick switches on the code, casts the target to the screen
 * type that code expects and runs that screen's handler. Most branches take one step: they
 * navigate, dismiss, open a link or invoke a callback held by the target. The invoices filter
 * branch also checks the chosen date range before applying it. Instances share no state, so the
 * creator must pair each code with the right target.
 */
package app.insurances;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraControl;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliThirdFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.CalculationBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.OTPInsuranceFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa.CytaVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesAcceptRejectBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesSyncBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog.WorkflowCompletedDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.confirmation.DordaLorConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.registration.JalbeTecDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.registration.JalbeTecResultDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.DorneVelConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import org.greenrobot.eventbus.EventBus;

import loanmenu.LoanContextAction;

import fenrivio.ui.NetworkStateViewHolder;

import attachment.AttachmentView;

import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

import org.joda.time.LocalDateTime;
import org.joda.time.Months;


import utils.DimensionUtils;

import dialogs.DialogHelper;

/**
 * Shared click listener; {@code action} selects which screen's handler runs for {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 through 28 have their own cases, and any other value
     * runs the default branch.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. It is cast to that branch's type only when a click
     * happens, so a mismatched pair builds fine but throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no check. Matching the action code to the target type is left
     * to the caller.
     */
    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts the target, does its work and returns, so no branch falls through into
        // the next.
        switch (this.action) {
            case 0: {
                InsurancesGeneraliSecondFragment fragment = (InsurancesGeneraliSecondFragment) this.target;
                // Uses the same navigate call and arguments as the insurance back-press callbacks,
                // so this button and the system back lead to the same list screen.
                DimensionUtils.navigate(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
                return;
            }
            case 1: {
                InsurancesGeneraliThirdFragment fragment = (InsurancesGeneraliThirdFragment) this.target;
                DimensionUtils.navigate(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
                return;
            }
            case 2: {
                CalculationBottomSheet sheet = (CalculationBottomSheet) this.target;
                sheet.dismiss();
                return;
            }
            case 3: {
                InsurancesListFragment fragment = (InsurancesListFragment) this.target;
                Pair[] pairs = new Pair[1];
                // Puts the fragment's retailUniqaSOG value under a key of the same name in a
                // one-entry bundle, which becomes the destination's arguments.
                pairs[0] = new Pair<>("retailUniqaSOG", fragment.retailUniqaSOG);
                DimensionUtils.navigate(fragment, R.id.cytaVikFragment, BundleKt.bundleOf(pairs), null, R.id.cytaVikFragment, true, 4);
                return;
            }
            case 4: {
                OTPInsuranceFragment fragment = (OTPInsuranceFragment) this.target;
                // Both link cases give a fixed address to DialogHelper.openUrl, with the fragment
                // as context.
                DialogHelper.openUrl(fragment, "https://www.insurer.example/");
                return;
            }
            case 5: {
                CytaVikFragment fragment = (CytaVikFragment) this.target;
                DialogHelper.openUrl(fragment, "https://www.triglav.rs/osiguranja/fizicka-lica/putovanja/vise-o-osiguranju-putovanja");
                return;
            }
            case 6: {
                InvoicesAcceptRejectBottomSheet sheet = (InvoicesAcceptRejectBottomSheet) this.target;
                sheet.dismiss();
                return;
            }
            case 7: {
                InvoicesSyncBottomSheet sheet = (InvoicesSyncBottomSheet) this.target;
                // The sync callback is optional. With none set, the click does nothing and the
                // sheet stays open.
                if (sheet.onSyncClick != null) {
                    sheet.onSyncClick.invoke();
                }
                return;
            }
            case 8: {
                InvoicesFilterDialog dialog = (InvoicesFilterDialog) this.target;
                // Traced with maxMonths 3: from 15 Jan to 20 Apr gives 3 whole months, and since
                // 15 - 20 is negative the extra days count as a fourth, so 4 exceeds the limit and
                // the error dialog opens. From 15 Jan to 15 Apr stays at 3 and passes, as does 20
                // Jan to 15 Apr, which counts 2.
                Calendar from = dialog.getFromCalendar();
                Calendar to = dialog.getToCalendar();
                // Both dates are parsed at the same time of day, so only the calendar dates affect
                // the month count. Calendar.MONTH is zero-based, hence the +1 in each date string.
                int months = Months.monthsBetween(
                        LocalDateTime.parse(from.get(Calendar.YEAR) + "-" + (from.get(Calendar.MONTH) + 1) + "-"
                                + from.get(Calendar.DAY_OF_MONTH) + "T09:00:00"),
                        LocalDateTime.parse(to.get(Calendar.YEAR) + "-" + (to.get(Calendar.MONTH) + 1) + "-"
                                + to.get(Calendar.DAY_OF_MONTH) + "T09:00:00")).getMonths();
                // A range that reaches past the day of month of the last full month counts as one more month
                int monthsSpanned = months + (months == dialog.currentInvoicesFilter.maxMonths
                        && from.get(Calendar.DAY_OF_MONTH) - to.get(Calendar.DAY_OF_MONTH) < 0 ? 1 : 0);
                // If the to date is before the from date, monthsBetween is negative, so this test
                // passes. The next comparison then rejects the range with the invalid-dates
                // message.
                if (monthsSpanned <= dialog.currentInvoicesFilter.maxMonths) {
                    Calendar fromCalendar = dialog.getFromCalendar();
                    Calendar toCalendar = dialog.getToCalendar();
                    LocalDateTime fromTime = LocalDateTime.parse(fromCalendar.get(Calendar.YEAR) + "-"
                            + (fromCalendar.get(Calendar.MONTH) + 1) + "-" + fromCalendar.get(Calendar.DAY_OF_MONTH)
                            + "T09:00:00");
                    // compareTo >= 0 accepts a single-day range where from equals to.
                    if (LocalDateTime.parse(toCalendar.get(Calendar.YEAR) + "-" + (toCalendar.get(Calendar.MONTH) + 1)
                            + "-" + toCalendar.get(Calendar.DAY_OF_MONTH) + "T09:00:00").compareTo(fromTime) >= 0) {
                        // The filter takes its dates from the input text in dd/MM/yyyy form. If
                        // the text doesn't parse, toDate gives null and the filter keeps its
                        // previous date instead of being cleared.
                        Date dateFrom = StringExtKt.toDate(
                                ((OutlineRoundedStyleableEditText) dialog.binding.dateFromInput).getText(), "dd/MM/yyyy");
                        if (dateFrom != null) {
                            dialog.currentInvoicesFilter.dateFrom = dateFrom;
                        }
                        Date dateTo = StringExtKt.toDate(
                                ((OutlineRoundedStyleableEditText) dialog.binding.dateToInput).getText(), "dd/MM/yyyy");
                        if (dateTo != null) {
                            dialog.currentInvoicesFilter.dateTo = dateTo;
                        }
                        dialog.currentInvoicesFilter.searchText =
                                ((OutlineRoundedStyleableEditText) dialog.binding.searchInput).getText();
                        // The listener receives the same filter object the dialog holds and has
                        // just changed, then the dialog closes. On either error path the dialog
                        // stays open and the filter is not touched.
                        dialog.filterChanged.invoke(dialog.currentInvoicesFilter);
                        dialog.dismiss();
                    } else {
                        DialogHelper.showMessageDialog(dialog, dialog.getLanguageApi().getText("TransactionFilter", "title"),
                                dialog.getLanguageApi().getText("TransactionFilter", "invalidDates"),
                                dialog.getLanguageApi().getText("General", "ok"));
                    }
                } else {
                    // The localized message gets maxMonths as its format argument, so the error
                    // states the allowed number of months.
                    DialogHelper.showMessageDialog(dialog, dialog.getLanguageApi().getText("TransactionFilter", "title"),
                            String.format(dialog.getLanguageApi()
                                    .getText("TransactionFilter", "maxDaysDifferenceErrorMessage"),
                                    String.valueOf(dialog.currentInvoicesFilter.maxMonths)),
                            dialog.getLanguageApi().getText("General", "ok"));
                }
                return;
            }
            case 9:
                // Cases 9, 10, 13, 17 and 21 hand the target to a static method on its own screen
                // class.
                InvoicesOutgoingFragment.openFilterDialog((InvoicesOutgoingFragment) this.target);
                return;
            case 10:
                InvoicesSettingsFragment.onSettingsClick((InvoicesSettingsFragment) this.target);
                return;
            case 11: {
                LoanTransactionsFragment fragment = (LoanTransactionsFragment) this.target;
                // The fragment does not act on this click itself. It posts an Open event with the
                // loan from its arguments to the default EventBus, and any subscriber registered
                // for that event type handles it.
                LoanContextAction.Open event = new LoanContextAction.Open(fragment.getLoanArgs().getLoan());
                EventBus.getDefault().post(event);
                return;
            }
            case 12: {
                LoanHistoryFragment fragment = (LoanHistoryFragment) this.target;
                DimensionUtils.navigateBack(-1, fragment, false);
                return;
            }
            case 13:
                LocationsFragment.showFilterDialog((LocationsFragment) this.target);
                return;
            case 14: {
                LocationDetailsBottomSheet sheet = (LocationDetailsBottomSheet) this.target;
                AtmBranch branch = sheet.atmBranch;
                // Latitude and longitude are each read from the sheet's atmBranch and boxed. Each
                // becomes null when no branch is set.
                Double latitude = branch != null ? Double.valueOf(branch.latitude) : null;
                AtmBranch branchForLongitude = sheet.atmBranch;
                Double longitude = branchForLongitude != null ? Double.valueOf(branchForLongitude.longitude) : null;
                // The coordinates form the destination parameter of a directions URI. setPackage
                // sends the VIEW intent to the named maps package directly rather than to a
                // chooser.
                Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.google.android.apps.maps");
                sheet.startActivity(intent);
                // The sheet closes itself only after the activity has been started.
                sheet.dismiss();
                return;
            }
            case 15: {
                WorkflowCompletedDialog dialog = (WorkflowCompletedDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 16: {
                MessagesFilterDialog dialog = (MessagesFilterDialog) this.target;
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 17:
                MessagePreviewFragment.showArchiveDialog((MessagePreviewFragment) this.target);
                return;
            case 18: {
                NetworkStateViewHolder holder = (NetworkStateViewHolder) this.target;
                holder.onRetry.invoke();
                return;
            }
            case 19: {
                AttachmentView attachmentView = (AttachmentView) this.target;
                // The callback receives both the attachment and the view that was clicked.
                attachmentView.onAttachmentClick.invoke(attachmentView.attachment, attachmentView);
                return;
            }
            case 20: {
                BeneficiariesListFragment fragment = (BeneficiariesListFragment) this.target;
                DimensionUtils.navigateBack(-1, fragment, false);
                return;
            }
            case 21:
                ManageBeneficiaryFragment.onManageClick((ManageBeneficiaryFragment) this.target);
                return;
            case 22: {
                DordaLorConfirmationFragment fragment = (DordaLorConfirmationFragment) this.target;
                // Cases 22 and 25 call the fragment's confirmPayment directly on each click.
                fragment.confirmPayment();
                return;
            }
            case 23: {
                // The keyboard is hidden and both the input and the spinner are validated before
                // the checks below, so every field shows its error state on the same click.
                JalbeTecDialog dialog = (JalbeTecDialog) this.target;
                ((OutlineRoundedStyleableEditText) dialog.binding.registrationInput).hideKeyboard();
                ((OutlineRoundedStyleableEditText) dialog.binding.registrationInput).validate();
                ((OutlineRoundedDropDownSpinner) dialog.binding.registrationSpinner).validate();
                // Registration runs only when an option is selected and the input is valid. With
                // no selection, the spinner shows the mandatory-field text and the input's
                // validity is not checked.
                if (dialog.selectedOption == null) {
                    ((OutlineRoundedDropDownSpinner) dialog.binding.registrationSpinner)
                            .showError(dialog.getLanguageApi().getText("Validation", "mandatoryText"));
                } else {
                    if (((OutlineRoundedStyleableEditText) dialog.binding.registrationInput).isValid()) {
                        dialog.getViewModel().register("CASREG");
                    }
                }
                return;
            }
            case 24: {
                JalbeTecResultDialog dialog = (JalbeTecResultDialog) this.target;
                // Opens the dialer with a fixed number, then closes the result dialog.
                DialogHelper.openDialer(dialog, "0800 00 00 00");
                dialog.dismiss();
                return;
            }
            case 25: {
                InternalTransferConfirmationFragment fragment = (InternalTransferConfirmationFragment) this.target;
                fragment.confirmPayment();
                return;
            }
            case 26: {
                IpsPaymentsFragment fragment = (IpsPaymentsFragment) this.target;
                // Returns to the payments menu, passing payments_menu in both id positions, as the
                // insurance cases do with their list id.
                DimensionUtils.navigate(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
                return;
            }
            case 27: {
                EvneTorFragment fragment = (EvneTorFragment) this.target;
                // enableTorch receives the negation of flashOn before the flag flips, so the
                // camera switches to the new state. With no camera bound, the flag and the label
                // still flip.
                if (fragment.camera != null) {
                    CameraControl control = fragment.camera.getCameraControl();
                    if (control != null) {
                        control.enableTorch(!fragment.flashOn);
                    }
                }
                TextView flashLabel;
                String text;
                // Toggle the torch state; the label offers the opposite action
                if (fragment.flashOn ^= true) {
                    flashLabel = (StyleableTextView) fragment.binding.flashLabel;
                    text = fragment.getLanguageApi().getText("IPS.Scan", "flashOff");
                } else {
                    flashLabel = (StyleableTextView) fragment.binding.flashLabel;
                    text = fragment.getLanguageApi().getText("IPS.Scan", "flashOn");
                }
                flashLabel.setText(text);
                return;
            }
            case 28: {
                DorneVelFragment fragment = (DorneVelFragment) this.target;
                // Moves up to the parent destination in the fragment's navigation graph.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            default:
                // Catches every action outside 0 to 28. Any such code therefore needs a
                // DorneVelConfirmationFragment target, or the cast throws.
                DorneVelConfirmationFragment.onConfirmClick((DorneVelConfirmationFragment) this.target);
                return;
        }
    }
}
