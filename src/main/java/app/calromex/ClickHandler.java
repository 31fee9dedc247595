/*
 * Serves as a single click listener for many screens. The constructor stores an integer selector
 * and a target object, and onClick switches on the selector, casts the target to that case's
 * fragment, dialog, sheet or view, and runs that screen's action. Whoever creates the listener
 * must pair each selector with a target of the matching type, since a mismatch fails with a
 * ClassCastException only when the view is clicked. The actions include navigation, dismissing
 * dialogs, starting view model requests, dialing a branch phone, picking an image and validating a
 * message filter's date range before applying it.
 */
package app.calromex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import session.UserSession;
import dialogs.DialogHelper;
import app.email.events.CalculationClosedEvent;
import app.fenrivio.success.NewMessageSuccessDialog;
import app.fenrivio.ui.MessagePreviewArgs;
import app.navigation.GraphNavigator;
import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFifthFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFourthFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSuccessFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliThirdFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.CalculationBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliMailContactDataSOGViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliMailContactDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesModifyApiKeyBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.failure.CASSFailureFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.failure.InternalTransferFailedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation.EvneTorConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.dialog.IpsEditDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.failure.IpsPaymentFailedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.view.TwoTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.change.PaymentLimitChangeBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDateTime;
import org.joda.time.Months;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must agree with the runtime type of target for that
     * branch; it is fixed at construction.
     */
    public final int type;
    /**
     * Typed as Object so one class can serve every case; each branch casts it to the type it
     * needs.
     */
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The clicked view is never read, so the action depends only on type and target.
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                InsurancesEndowmentFragment fragment = (InsurancesEndowmentFragment) target;
                // Opens a fixed external address through DialogHelper, with the fragment as host.
                DialogHelper.openUrl(fragment, "https://www.insurer.example/");
                return;
            }
            case 1: {
                InsurancesGeneraliFifthFragment fragment = (InsurancesGeneraliFifthFragment) target;
                // Cases 1, 2 and 3 make the same navigateTo call, passing the insurance list
                // destination id in both id positions plus true, so these three screens share one
                // exit.
                DimensionUtils.navigateTo(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
                return;
            }
            case 2: {
                InsurancesGeneraliFourthFragment fragment = (InsurancesGeneraliFourthFragment) target;
                DimensionUtils.navigateTo(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
                return;
            }
            case 3: {
                InsurancesGeneraliSuccessFragment fragment = (InsurancesGeneraliSuccessFragment) target;
                DimensionUtils.navigateTo(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
                return;
            }
            case 4: {
                InsurancesGeneraliThirdFragment fragment = (InsurancesGeneraliThirdFragment) target;
                // Shows the loading view first, then asks the view model obtained from the
                // fragment's delegate for mail contact data, using a freshly constructed request
                // object.
                ViewExtensionsKt.show(fragment.ui.loadingView);
                GetDeltaGeneraliMailContactDataSOG request = new GetDeltaGeneraliMailContactDataSOG();
                ((GetDeltaGeneraliMailContactDataSOGViewModel) fragment.mailContactViewModelDelegate.getValue()).getMailContactData(request);
                return;
            }
            case 5: {
                CalculationBottomSheet sheet = (CalculationBottomSheet) target;
                // The sheet is dismissed before the CalculationClosedEvent is passed on.
                sheet.dismiss();
                i00.b_2.b().e(new CalculationClosedEvent());
                return;
            }
            case 6: {
                InvoicesApiKeyFragment fragment = (InvoicesApiKeyFragment) target;
                // Same navigateTo pattern as the insurance cases, with the other menu destination
                // id in both positions.
                DimensionUtils.navigateTo(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
                return;
            }
            case 7:
                // Cases 7, 10 and 11 hand the work to static onViewClicked helpers on the fragment
                // classes themselves.
                InvoicesFragment.onViewClicked((InvoicesFragment) target);
                return;
            case 8: {
                InvoicesModifyApiKeyBottomSheet sheet = (InvoicesModifyApiKeyBottomSheet) target;
                sheet.dismiss();
                return;
            }
            case 9: {
                InvoicesFilterDialog dialog = (InvoicesFilterDialog) target;
                // Passes the filter the dialog was opened with back to applyFilter, so the initial
                // filter is what gets applied rather than any values edited in the dialog.
                dialog.applyFilter(dialog.initialInvoicesFilter);
                return;
            }
            case 10:
                InvoicesReceivedFragment.onViewClicked((InvoicesReceivedFragment) target);
                return;
            case 11:
                InvoicesSettingsFragment.onViewClicked((InvoicesSettingsFragment) target);
                return;
            case 12: {
                LoanTransactionsFragment fragment = (LoanTransactionsFragment) target;
                // Cases 12 and 13 make the same navigateBack call with identical arguments.
                DimensionUtils.navigateBack(-1, fragment, false);
                return;
            }
            case 13: {
                LoansAnnuityPlanFragment fragment = (LoansAnnuityPlanFragment) target;
                DimensionUtils.navigateBack(-1, fragment, false);
                return;
            }
            case 14:
                LocationsFragment.onViewClicked((LocationsFragment) target);
                return;
            case 15: {
                LocationDetailsBottomSheet sheet = (LocationDetailsBottomSheet) target;
                AtmBranch atmBranch = sheet.atmBranch;
                // The dialer opens only when the sheet has a branch and that branch has a phone
                // number; otherwise the click does nothing.
                if (atmBranch != null) {
                    String phone = atmBranch.phone;
                    if (phone != null) {
                        DialogHelper.dial(sheet, phone);
                    }
                }
                return;
            }
            case 16: {
                MessagesFilterDialog dialog = (MessagesFilterDialog) target;
                Calendar from = dialog.fromCalendar();
                Calendar to = dialog.toCalendar();
                // Builds local date-time text from each calendar, adding 1 to Calendar.MONTH
                // because it is zero-based and fixing the time at 09:00 so only the dates matter;
                // Months.monthsBetween then counts whole months between the two.
                int months = Months.monthsBetween(
                        LocalDateTime.parse(from.get(Calendar.YEAR) + "-" + (from.get(Calendar.MONTH) + 1) + "-"
                                + from.get(Calendar.DAY_OF_MONTH) + "T09:00:00"),
                        LocalDateTime.parse(to.get(Calendar.YEAR) + "-" + (to.get(Calendar.MONTH) + 1) + "-"
                                + to.get(Calendar.DAY_OF_MONTH) + "T09:00:00")).getMonths();
                MessagesFilter filter = dialog.currentMessagesFilter;
                // At the limit, remaining days past the last full month count as one more month
                int monthDifference = months
                        + (months == filter.maxMonthDifference && from.get(Calendar.DAY_OF_MONTH) - to.get(Calendar.DAY_OF_MONTH) < 0 ? 1 : 0);
                // With a limit of 3: 10 Jan to 10 Apr gives 3 and passes; 10 Jan to 15 Apr gives 3
                // plus 1 and is rejected; 15 Jan to 10 Apr gives 2 whole months and passes.
                if (monthDifference <= dialog.currentMessagesFilter.maxMonthDifference) {
                    // The stored dates come from re-parsing the text fields with pattern
                    // dd.MM.yyyy, not from the calendars checked above; when toDate returns null
                    // the filter keeps its previous date.
                    Date dateFrom = StringExtKt.toDate(dialog.binding.dateFromInput.getText(), "dd.MM.yyyy");
                    if (dateFrom != null) {
                        dialog.currentMessagesFilter.dateFrom = dateFrom;
                    }
                    Date dateTo = StringExtKt.toDate(dialog.binding.dateToInput.getText(), "dd.MM.yyyy");
                    if (dateTo != null) {
                        dialog.currentMessagesFilter.dateTo = dateTo;
                    }
                    // Search text that is not valid text is stored as null, which also clears any
                    // earlier search.
                    if (StringExtKt.isValidText(dialog.binding.searchInput.getText())) {
                        dialog.currentMessagesFilter.searchText = dialog.binding.searchInput.getText();
                    } else {
                        dialog.currentMessagesFilter.searchText = null;
                    }
                    dialog.currentMessagesFilter.unreadOnly = dialog.binding.unreadSwitch.isChecked();
                    // The callback receives the same filter object that was just changed in place,
                    // and only after that is the dialog dismissed.
                    Function1 filterChanged = dialog.filterChanged;
                    filterChanged.invoke(dialog.currentMessagesFilter);
                    dialog.dismiss();
                } else {
                    // Over the limit, the dialog stays open and shows a localized message whose
                    // format placeholder is filled with maxMonthDifference; the filter is not
                    // changed.
                    String title = dialog.getLanguageApi().getString("TransactionFilter", "title");
                    String message = dialog.getLanguageApi().getString("TransactionFilter", "maxMonthDifferenceErrorMessage");
                    Object[] args = new Object[1];
                    args[0] = dialog.currentMessagesFilter.maxMonthDifference;
                    DialogHelper.showMessage(dialog, title, String.format(message, Arrays.copyOf(args, 1)),
                            dialog.getLanguageApi().getString("General", "ok"));
                }
                return;
            }
            case 17: {
                MessagePreviewFragment fragment = (MessagePreviewFragment) target;
                // Opens the new-message screen in the same thread; entryPost is read without a
                // null check, so it must be set before this button can be clicked.
                NavController controller = NavHostFragment.findNavController(fragment);
                int threadId = ((MessagePreviewArgs) fragment.argsDelegate.getValue()).threadId;
                MessagePreviewItem entryPost = fragment.entryPost;
                String subject = entryPost.subject;
                int postTypeId = entryPost.postTypeId;
                Bundle bundle = new Bundle();
                // Bundle keys are case-sensitive, so "threadID" and "postTypeID" must be spelled
                // exactly as the receiving screen reads them.
                bundle.putInt("type", 1);
                bundle.putInt("threadID", threadId);
                bundle.putString("subject", subject);
                bundle.putInt("postTypeID", postTypeId);
                controller.navigate(R.id.action_messagePreviewFragment_to_newMessageFragment, bundle, null, null);
                return;
            }
            case 18: {
                NewMessageFragment fragment = (NewMessageFragment) target;
                NavHostFragment.findNavController(fragment).n();
                return;
            }
            case 19: {
                NewMessageSuccessDialog dialog = (NewMessageSuccessDialog) target;
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved, where plain dismiss, used in the other cases, would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 20: {
                CASSFailureFragment fragment = (CASSFailureFragment) target;
                // Goes to the dashboard graph through the shared navigation view model rather than
                // through the fragment's own nav controller.
                GraphNavigator.navigateToGraph(R.id.dashboard_nav_graph, (NavigationViewModel) fragment.navigationViewModelDelegate.getValue());
                return;
            }
            case 21: {
                InternalTransferConfirmationFragment fragment = (InternalTransferConfirmationFragment) target;
                ((PaymentsViewModel) fragment.paymentsViewModelDelegate.getValue()).confirmTransfer(
                        fragment.getArgs().transfer.debitAccountId,
                        fragment.getArgs().transfer.creditAccountId,
                        fragment.getArgs().order.getEncryptedOrderContent());
                return;
            }
            case 22: {
                InternalTransferFailedFragment fragment = (InternalTransferFailedFragment) target;
                ((NavigationViewModel) fragment.navigationViewModelDelegate.getValue()).navigateHome();
                return;
            }
            case 23: {
                InternalTransferLandingFragment fragment = (InternalTransferLandingFragment) target;
                // Same navigateTo pattern, with the payments menu destination id in both
                // positions.
                DimensionUtils.navigateTo(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
                return;
            }
            case 24: {
                EvneTorFragment fragment = (EvneTorFragment) target;
                // Asks the system document picker for any openable image; the launcher registered
                // on the fragment receives the chosen document.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                fragment.openDocumentLauncher.launch(intent);
                return;
            }
            case 25: {
                EvneTorConfirmationFragment fragment = (EvneTorConfirmationFragment) target;
                fragment.confirmPayment();
                return;
            }
            case 26: {
                IpsEditDialog dialog = (IpsEditDialog) target;
                dialog.dismiss();
                return;
            }
            case 27: {
                IpsPaymentFailedFragment fragment = (IpsPaymentFailedFragment) target;
                // Unauthorized sessions go to the login graph and authorized ones to the dashboard
                // graph, both through the navigation view model.
                GraphNavigator.navigateToGraph(
                        !((UserSession) fragment.userSessionDelegate.getValue()).isAuthorized() ? R.id.login_nav_graph : R.id.dashboard_nav_graph,
                        (NavigationViewModel) fragment.navigationViewModelDelegate.getValue());
                return;
            }
            case 28: {
                TwoTabLayout layout = (TwoTabLayout) target;
                // Selects the first tab, at index 0.
                layout.setSelected(0);
                return;
            }
            default: {
                // Any selector without its own case, including values below 0 or above 28, lands
                // here, so the target must then be a PaymentLimitChangeBottomSheet.
                PaymentLimitChangeBottomSheet sheet = (PaymentLimitChangeBottomSheet) target;
                sheet.dismiss();
                return;
            }
        }
    }
}
