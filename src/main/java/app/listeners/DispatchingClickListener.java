/*
 * Routes clicks from many screens through a single View.OnClickListener: the int type picks one of
 * 29 numbered branches (0 to 28) or the default branch, and each branch casts target and payload
 * to the classes it expects. Many branches pair an adapter with one of its view holders, read the
 * item the holder is bound to, and pass it to a callback stored on the adapter. Others pair a
 * fragment with a view binding and change views, dial a number, open a link or submit an order.
 * The listener keeps no state of its own beyond the three final fields. The caller must give each
 * type a target and payload of the right classes, or the cast in that branch fails on click.
 */
package app.listeners;

import listeners.ItemClickListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.seldedex.holos.data.model.response.layout.Page;

import app.ui.adapters.DocumentAdapter;
import app.ui.adapters.PurchaseInvoiceAdapter;
import app.binding.EmailBottomSheetBinding;
import app.binding.FormBinding;
import app.binding.FormScreenBinding;
import app.binding.FragmentOtpInsuranceBinding;
import app.binding.QuariTiaStatisticsBinding;
import binding.InsurancesGeneraliFifthBinding;
import databinding.InsurancesGeneraliSecondBinding;
import app.binding.CytaVikBinding;
import app.binding.OrderItemBinding;
import app.binding.ScreenBinding;
import org.greenrobot.eventbus.EventBus;
import pfm.ui.CategoriesAdapter;
import ips.confirmation.PaymentConfirmationAdapter;
import dialogs.DialogHelper;
import home.ToggleBalancePreviewEvent;
import inflows.list.DownloadedInflowsAdapter;
import invoice.model.InvoiceDocumentItem;
import app.payments.ips2.DefaultIpsAccountAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageApi;
import app.loans2.LoanListAdapter;
import pages.list.PageAdapter;
import app.orders2.QuariTiaOrdersAdapter;
import pages.PageListAdapter;
import payment.confirmation.IpsPaymentConfirmationKeyValue;
import reminders.ReminderView;
import caldenor.AccountAdapter;
import strings.StringExtensions;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.adapter.AccountsListAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.adapter.AccountStatementsAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.DueAmountView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.TotalChargesView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.adapter.CardsListAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFifthFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFourthFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.EmailBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.OTPInsuranceFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa.CytaVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.adapter.LanguagesInLineAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.change.PaymentLimitChangeBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.adapter.MyFinancesMenuAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.adapter.PfmSettingsAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.LinksList;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView.TagInputView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import java.math.BigDecimal;
import java.util.List;

// Shared click listener; the type selects which captured handler runs.
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Picks the branch. Values 0 to 28 select a specific handler, and any other value, including
     * negatives, runs the default email-send branch.
     */
    public final int type;
    /**
     * First captured object, whose required class depends on type. For example, it is an adapter
     * for 0, a StyleableRadioButton for 2, a List for 27 and a Context for the default branch.
     */
    public final Object target;
    /**
     * Second captured object, also cast per branch. For example, it is a view holder for 0, a
     * fragment for 27 and the recipient address String for the default branch.
     */
    public final Object payload;

    /**
     * Stores the values without checking them. A type whose target or payload has the wrong class
     * only fails when the view is clicked, as a ClassCastException from that branch's cast.
     */
    public DispatchingClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in a return or a throw, so no case falls through into the next one.
        switch (type) {
            // Sends the row's itemView and its bound AccountBalanceItem to the adapter's
            // itemClickListener. A holder whose accountBalanceItem is still null throws, naming
            // that field, and the listener is never called.
            case 0: {
                AccountsListAdapter this$0 = (AccountsListAdapter) target;
                AccountsListAdapter.AccountsListViewHolder this$1 =
                        (AccountsListAdapter.AccountsListViewHolder) payload;
                // checkNotNullParameter throws if a captured object is null, naming it by the
                // given label. The same guard opens most branches below.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                ItemClickListener<AccountBalanceItem> listener = this$0.itemClickListener;
                View v = this$1.itemView;
                AccountBalanceItem item = this$1.accountBalanceItem;
                if (item != null) {
                        listener.onItemClick(v, item);
                        return;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("accountBalanceItem");
                        throw null;
                }
            }
            // Statement rows react only while the adapter's enabled flag is true. When the flag is
            // false the click is dropped before the holder's statement is read, so even an unbound
            // holder does not throw then.
            case 1: {
                AccountStatementsAdapter this$0 = (AccountStatementsAdapter) target;
                AccountStatementsAdapter.AccountStatementViewHolder this$1 =
                        (AccountStatementsAdapter.AccountStatementViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                if (this$0.enabled) {
                        Function1<AccountStatement, Unit> callback = this$0.onItemClick;
                        AccountStatement it = this$1.statement;
                        if (it != null) {
                                callback.invoke(it);
                        } else {
                                Intrinsics.throwUninitializedPropertyAccessException("item");
                                throw null;
                        }
                }

                return;
            }
            // Switches the statement filter to the mode of this radio button. It checks this
            // button, unchecks the binding's other radio button, sets usingInPeriod to FALSE and
            // calls bindDateToggle. Then it enables the text field and the drop-down spinner and
            // finally calls disableDateFields.
            case 2: {
                StyleableRadioButton $this_apply = (StyleableRadioButton) target;
                StatementsFilterDialog this$0 = (StatementsFilterDialog) payload;
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                $this_apply.setChecked(true);
                // binding is read again before each of its three uses, and a null at any read
                // throws, naming binding. Steps already taken stay done; for example, a null at
                // the second read leaves usingInPeriod already FALSE.
                QuariTiaStatisticsBinding quariTiaStatisticsBinding = this$0.binding;
                if (quariTiaStatisticsBinding != null) {
                        ((StyleableRadioButton)
                        quariTiaStatisticsBinding.radioButton)
                                .setChecked(false);
                        this$0.getViewModel().usingInPeriod = Boolean.FALSE;
                        // bindDateToggle is called after usingInPeriod is set to FALSE, so any
                        // read of that flag inside it sees the new value.
                        this$0.bindDateToggle();
                        QuariTiaStatisticsBinding quariTiaStatisticsBinding2 = this$0.binding;
                        if (quariTiaStatisticsBinding2 != null) {
                                ((OutlineRoundedStyleableEditText)
                                quariTiaStatisticsBinding2.editText).enable();
                                QuariTiaStatisticsBinding quariTiaStatisticsBinding3 = this$0.binding;
                                if (quariTiaStatisticsBinding3 != null) {
                                        ((OutlineRoundedDropDownSpinner)
                                        quariTiaStatisticsBinding3.dropDownSpinner).enable();
                                        this$0.disableDateFields();
                                        return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Selects the total-charges option. This view is checked, the DueAmountView in the
            // binding is set to the negation of this view's getChecked() as read just after
            // setChecked(true), and the amount field is reset to BigDecimal.ZERO.
            case 3: {
                TotalChargesView $this_apply = (TotalChargesView) target;
                PeldeRixOnCreditCardLandingFragment this$0 = (PeldeRixOnCreditCardLandingFragment) payload;
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                $this_apply.setChecked(true);
                // binding is read twice, once for the due-amount view and once for the amount
                // field. A null at the first read throws after this view is already checked.
                OrderItemBinding orderItemBinding = this$0.binding;
                if (orderItemBinding != null) {
                        ((DueAmountView) orderItemBinding.dueAmountView).setChecked(!$this_apply.getChecked());
                        OrderItemBinding orderItemBinding2 = this$0.binding;
                        if (orderItemBinding2 != null) {
                                OutlineRoundedStyleableEditText it = (OutlineRoundedStyleableEditText) orderItemBinding2.amountEditText;
                                this$0.getLandingViewModel();
                                it.setAmountValue(BigDecimal.ZERO);
                                return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Flips the holder's hidden preference, posts a sticky ToggleBalancePreviewEvent on
            // the default EventBus, then asks the adapter to redraw each card row.
            case 4: {
                CardsListAdapter.MultiCardsListViewHolder this$0 = (CardsListAdapter.MultiCardsListViewHolder) target;
                CardsListAdapter this$1 = (CardsListAdapter) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // The preference is read and written through the context of the holder's itemView.
                String currentValue = this$0.getHiddenPreference(this$0.itemView.getContext());
                // Boolean.parseBoolean returns false for null and for any text other than "true"
                // (case ignored). So a preference that was never stored is written as "true" on
                // the first click, and "TRUE" becomes "false".
                if (Boolean.parseBoolean(currentValue)) {
                    this$0.setHiddenPreference(this$0.itemView.getContext(), "false");
                 } else {
                    this$0.setHiddenPreference(this$0.itemView.getContext(), "true");
                }

                // postSticky keeps the event on the EventBus, so subscribers that register later
                // still receive it.
                EventBus.getDefault().postSticky(new ToggleBalancePreviewEvent(false, true, false, true, 5));
                // Mirrors an indexed loop over cardItems. Only the position is used, so three
                // cards give notifyItemChanged(0), (1) and (2) on the adapter captured as payload,
                // not on the holder.
                int i = 0;
                Iterable $this$forEachIndexed$iv = this$0.cardItems;
                 if ($this$forEachIndexed$iv != null) {
                    for (Object item$iv : $this$forEachIndexed$iv) {
                        int index$iv = i;
                        i = i + 1;
                        // The index can only be negative after int overflow, that is, after more
                        // than Integer.MAX_VALUE elements, and then throwIndexOverflow throws.
                        if (index$iv < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        CardItem it = (CardItem) item$iv;
                        this$1.notifyItemChanged(index$iv);
                    }

                    return;
                }

                // A null cardItems throws only after the preference has been flipped and the event
                // posted.
                Intrinsics.throwUninitializedPropertyAccessException("cardItems");
                throw null;
            }
            // Passes whatever getOrder returns on the holder straight to the adapter's
            // onItemClick.
            case 5: {
                 QuariTiaOrdersAdapter this$0 = (QuariTiaOrdersAdapter) target;
                 QuariTiaOrdersAdapter.OrderViewHolder this$1 = (QuariTiaOrdersAdapter.OrderViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                this$0.onItemClick.invoke(this$1.getOrder());
                return;
            }
            // Hands the holder's bound inflow to the adapter's onItemClick. A holder that was
            // never bound throws, naming inflow.
            case 6: {
                DownloadedInflowsAdapter this$0 = (DownloadedInflowsAdapter) target;
                DownloadedInflowsAdapter.DownloadedInflowViewHolder this$1 =
                        (DownloadedInflowsAdapter.DownloadedInflowViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Function1<GetAllDownloadedInflowsResponse, Unit> callback = this$0.onItemClick;
                GetAllDownloadedInflowsResponse inflow = this$1.inflow;
                if (inflow != null) {
                        callback.invoke(inflow);
                        return;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("inflow");
                        throw null;
                }
            }
            // Dials the number shown in labelQ after two StringExtensions.replace calls: the first
            // drops "(0)", the second drops spaces. If each call removes every match, "+12 (0)3
            // 456" becomes "+123456".
            case 7: {
                 InsurancesEndowmentFragment this$0 = (InsurancesEndowmentFragment) target;
                 FormScreenBinding $this_apply = (FormScreenBinding) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                DialogHelper.dialPhone(this$0, StringExtensions.replace(StringExtensions.replace($this_apply.labelQ.getText().toString(), "(0)", ""), " ", ""));
                return;
            }
            // Shows the loading view and disables the confirm button before submitting. A disabled
            // button does not deliver further clicks until something enables it again.
            case 8: {
                 InsurancesGeneraliFifthFragment this$0 = (InsurancesGeneraliFifthFragment) target;
                 InsurancesGeneraliFifthBinding $this_apply = (InsurancesGeneraliFifthBinding) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                // The null check is on the fragment's own binding, while the confirm button comes
                // from the captured $this_apply. If the fragment's binding is null, the branch
                // throws naming ui before anything is shown or submitted.
                InsurancesGeneraliFifthBinding insurancesGeneraliFifthBinding = this$0.binding;
                if (insurancesGeneraliFifthBinding != null) {
                        ViewExtensionsKt.show(insurancesGeneraliFifthBinding.loadingView);
                        // After this, submitOrder receives orderType, orderEnvelope and
                        // encryptedOrderEnvelope, and any of them that is null is sent as an empty
                        // string.
                        $this_apply.confirmButton.setEnabled(false);


                        ((PaymentsViewModel) this$0.paymentsViewModel.getValue()).submitOrder(
                                this$0.orderType == null ? "" : this$0.orderType,
                                this$0.orderEnvelope == null ? "" : this$0.orderEnvelope,
                                this$0.encryptedOrderEnvelope == null ? "" : this$0.encryptedOrderEnvelope
                        );
                        return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("ui");
                throw null;
            }
            // Opens EmailBottomSheet only when the bottomLayout checkbox is ticked and the
            // helpButton field holds an address that passes the pattern. Otherwise an error dialog
            // shows a localized message chosen by which check failed.
            case 9: {
                 FormBinding $this_apply = (FormBinding) target;
                 InsurancesGeneraliFourthFragment this$0 = (InsurancesGeneraliFourthFragment) payload;
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LanguageApi languageApi;
                String string;
                if (((CheckBox)$this_apply.bottomLayout).isChecked()) {
                    String email = ((OutlineRoundedStyleableEditText)$this_apply.helpButton).getText();
                    // invalid starts as true and is cleared only when the text is non-empty and
                    // Patterns.EMAIL_ADDRESS matches the whole of it. Empty or null text therefore
                    // counts as invalid.
                    boolean invalid = true;
                    if (!TextUtils.isEmpty(email)) {
                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            invalid = false;
                        }
                    }

                    if (!invalid) {

                        // The field text is read again for the Bundle under the key "email". The
                        // sheet is shown on the child fragment manager with an empty tag.
                        EmailBottomSheet emailBottomSheet = new EmailBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("email", ((OutlineRoundedStyleableEditText)$this_apply.helpButton).getText());
                        emailBottomSheet.setArguments(bundle);
                        emailBottomSheet.show(this$0.getChildFragmentManager(), "");
                        return;
                    } else {
                        // Both failure paths reach the single showErrorDialog call below, and only
                        // the key differs. "moreInfoInvalidEmail" is used for a bad address and
                        // "moreInfoNotChecked" for an unticked box, both in the "Insurances"
                        // section.
                        languageApi = this$0.getLanguageApi();
                        string = "moreInfoInvalidEmail";
                    }
                 } else {
                    languageApi = this$0.getLanguageApi();
                    string = "moreInfoNotChecked";
                }

                 InsurancesGeneraliFourthFragment insurancesGeneraliFourthFragment = this$0;

                 insurancesGeneraliFourthFragment.showErrorDialog(languageApi.getString("Insurances", string));
                 return;
            }
            // Replaces the note text with "packageNote2", makes the start and count spinners
            // visible and clears validatedFields. Then it shows fields up to an end position
            // worked out from the two spinner selections.
            case 10: {
                 InsurancesGeneraliSecondBinding $this_apply = (InsurancesGeneraliSecondBinding) target;
                 InsurancesGeneraliSecondFragment this$0 = (InsurancesGeneraliSecondFragment) payload;
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                InsurancesGeneraliSecondBinding insurancesGeneraliSecondBinding = $this_apply;
                insurancesGeneraliSecondBinding.noteText.setText(this$0.getLanguageApi().getString("Insurances", "packageNote2"));
                $this_apply.startSpinner.setVisibility(View.VISIBLE);
                $this_apply.countSpinner.setVisibility(View.VISIBLE);
                // validatedFields is emptied before the visible range changes, so earlier
                // validation results are dropped.
                this$0.validatedFields.clear();
                // from is the start selection minus one, and to adds the count to it. For example,
                // start 3 and count 2 give from 2 and to 4, and only to is passed to
                // updateVisibleFields. A selection whose text is not an integer throws
                // NumberFormatException.
                int from = Integer.parseInt(
                        $this_apply
                                .startSpinner
                                .getSelectedItem()
                                .toString()
                ) - 1;
                int to = from + Integer.parseInt(
                        $this_apply
                                .countSpinner
                                .getSelectedItem()
                                .toString()
                );
                this$0.updateVisibleFields(to);
                return;
            }
            // Passes the phone text to dialPhoneNumber exactly as displayed, without the cleanup
            // done in case 7.
            case 11: {
                 OTPInsuranceFragment this$0 = (OTPInsuranceFragment) target;
                 FragmentOtpInsuranceBinding $this_apply = (FragmentOtpInsuranceBinding) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                DialogHelper.dialPhoneNumber(this$0, $this_apply.phoneText.getText().toString());
                return;
            }
            // Works like case 11, but with CytaVikFragment and its CytaVikBinding.
            case 12: {
                 CytaVikFragment this$0 = (CytaVikFragment) target;
                 CytaVikBinding $this_apply = (CytaVikBinding) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                DialogHelper.dialPhoneNumber(this$0, $this_apply.phoneText.getText().toString());
                return;
            }
            // Forwards a document click only when isWebUrl says the item's name is not a web URL.
            // For a URL name the click returns without doing anything.
            case 13: {
                 DocumentAdapter.DocumentViewHolder this$0 = (DocumentAdapter.DocumentViewHolder) target;
                 DocumentAdapter this$1 = (DocumentAdapter) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // item is read twice: once to test the name and once for the value passed to
                // onItemClick. A null at either read throws, naming document.
                InvoiceDocumentItem invoiceDocumentItem = this$0.item;
                if (invoiceDocumentItem != null) {
                    if (!DocumentAdapter.DocumentViewHolder.isWebUrl(invoiceDocumentItem.name)) {
                        Function2<View, InvoiceDocumentItem, Unit> listener = this$1.onItemClick;
                        View v = this$0.itemView;
                        InvoiceDocumentItem document = this$0.item;
                        if (document != null) {
                            listener.invoke(v, document);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("document");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("document");
                throw null;
            }
            // Hands the holder's bound purchase invoice to onInvoiceClick. An unbound holder
            // throws, naming invoice.
            case 14: {
                 PurchaseInvoiceAdapter this$0 = (PurchaseInvoiceAdapter) target;
                 PurchaseInvoiceAdapter.PurchaseInvoiceViewHolder this$1 =
                        (PurchaseInvoiceAdapter.PurchaseInvoiceViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Function1<GetListPurchaseInvoicesResponse, Unit> callback = this$0.onInvoiceClick;
                GetListPurchaseInvoicesResponse invoice = this$1.invoice;
                if (invoice != null) {
                        callback.invoke(invoice);
                        return;
                } else {
                        Intrinsics.throwUninitializedPropertyAccessException("invoice");
                        throw null;
                }
            }
            // Selects the language at the holder's current adapter position, reports it through
            // onItemClick, then rebinds the whole list so both the old and the new selection
            // redraw.
            case 15: {
                 LanguagesInLineAdapter this$0 = (LanguagesInLineAdapter) target;
                 LanguagesInLineAdapter.LanguageViewHolder this$1 =
                        (LanguagesInLineAdapter.LanguageViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                LanguagesInLineAdapter languagesInLineAdapter = this$0;
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                // has no position, and languages.get(-1) then throws IndexOutOfBoundsException.
                languagesInLineAdapter.selectedLanguage = languagesInLineAdapter.languages.get(this$1.getBindingAdapterPosition());
                this$0.onItemClick.invoke(this$0.selectedLanguage);
                // notifyDataSetChanged comes after the callback, so the callback already sees the
                // updated selectedLanguage.
                this$0.notifyDataSetChanged();
                return;
            }
            // Gives the row's itemView and its bound LoanItem to the adapter's listener field,
            // which is an ItemClickListener.
            case 16: {
                 LoanListAdapter this$0 = (LoanListAdapter) target;
                 LoanListAdapter.LoanViewHolder this$1 =
                        (LoanListAdapter.LoanViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                LoanListAdapter loanListAdapter = this$0;
                ItemClickListener<LoanItem> itemClickListener = loanListAdapter.listener;
                View v = this$1.itemView;
                LoanItem loanItem = this$1.loan;
                // A holder with no bound loan throws. A row click opens the loan's details
                // through onItemClick.
                if (loanItem != null) {
                    itemClickListener.onItemClick(v, loanItem);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loanListItem");
                    throw null;
                }
            }
            // Passes the row's itemView and the holder's Page to onItemClick. A holder whose page
            // is null throws, naming page.
            case 17: {
                PageAdapter this$0 = (PageAdapter) target;
                PageAdapter.PageViewHolder this$1 =
                        (PageAdapter.PageViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Function2<View, Page, Unit> function2 = this$0.onItemClick;
                View v = this$1.itemView;
                Page page = this$1.page;
                if (page != null) {
                    function2.invoke(v, page);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("page");
                    throw null;
                }
            }
            // Same flow as case 17, but with PageListAdapter and its own PageViewHolder type.
            case 18: {
                PageListAdapter this$0 = (PageListAdapter) target;
                PageListAdapter.PageViewHolder this$1 =
                        (PageListAdapter.PageViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Function2<View, Page, Unit> function2 = this$0.onItemClick;
                View v = this$1.itemView;
                Page page = this$1.page;
                // As for case 17, a holder with no bound page throws.
                if (page != null) {
                    function2.invoke(v, page);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("page");
                    throw null;
                }
            }
            // Reports the selection as one string that joins the account number and principal ID
            // with a pipe. For example, "123" and "9" give "123|9", and a null from either getter
            // appears as the text "null".
            case 19: {
                AccountAdapter this$0 = (AccountAdapter) target;
                AccountAdapter.AccountViewHolder this$1 =
                        (AccountAdapter.AccountViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                AccountAdapter accountAdapter = this$0;
                ItemClickListener<String> itemClickListener = accountAdapter.selectionCallback;
                View v = this$1.itemView;
                GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount = this$1.account;
                if (authorizedAccount != null) {
                    String authorizedAccountAccNum = authorizedAccount.getAccountNumber();
                    // account is read a second time before getPrincipalID, with its own null check
                    // that throws naming account.
                    authorizedAccount = this$1.account;
                    if (authorizedAccount != null) {
                    String principalID = authorizedAccount.getPrincipalID();
                    itemClickListener.onItemClick(v, authorizedAccountAccNum+ "|" + principalID);
                    return;
                    } else {
                    Intrinsics.throwUninitializedPropertyAccessException("account");
                    throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("account");
                    throw null;
                }
            }
            // Clicks are dropped while ready is false. Once it is true, the holder's bound
            // confirmation entry goes to onItemClick, and an unbound holder throws naming item.
            case 20: {
                 PaymentConfirmationAdapter this$0 = (PaymentConfirmationAdapter) target;
                 PaymentConfirmationAdapter.ConfirmationViewHolder this$1 =
                        (PaymentConfirmationAdapter.ConfirmationViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                if (this$0.ready) {
                    Function1<IpsPaymentConfirmationKeyValue, Unit> onItemClick = this$0.onItemClick;
                    IpsPaymentConfirmationKeyValue item = this$1.item;
                    if (item != null) {
                        onItemClick.invoke(item);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                }
                return;
            }
            // Hands target and payload to the static onConfirmClicked, with no null checks in this
            // branch first.
            case 21: {
                PaymentLimitChangeBottomSheet.onConfirmClicked((EmailBottomSheetBinding) target, (PaymentLimitChangeBottomSheet) payload);
                return;
            }
            // Passes the captured Reminder to the view's clickListener. If clickListener is null,
            // the click throws naming listener.
            case 22: {
                ReminderView this$0 = (ReminderView) target;
                Reminder $data = (Reminder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($data, "$data");
                Function1<Reminder, Unit> function1 = this$0.clickListener;
                if (function1 != null) {
                    function1.invoke($data);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
            // Here a missing data point is allowed: when dataPoint is null the click does nothing,
            // and no exception is thrown.
            case 23: {
                 CategoriesAdapter.CategoryViewHolder this$0 = (CategoriesAdapter.CategoryViewHolder) target;
                 CategoriesAdapter this$1 =
                        (CategoriesAdapter) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                CategoriesAdapter categoriesAdapter = this$1;
                DiagramResponse.DataPoint dataPoint = this$0.dataPoint;
                if (dataPoint != null) {
                    categoriesAdapter.onItemClick.invoke(dataPoint);
                    return;
                }
                return;
            }
            // Same forgiving pattern as case 23: a holder without a page ignores the click, and
            // otherwise the page goes to the adapter's onItemClick.
            case 24: {
                MyFinancesMenuAdapter.SimpleViewHolder this$0 = (MyFinancesMenuAdapter.SimpleViewHolder) target;
                MyFinancesMenuAdapter this$1 =
                        (MyFinancesMenuAdapter) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Page page = this$0.page;
                if (page != null) {
                    this$1.onItemClick.invoke(page);
                    return;
                }
                return;
            }
            // Reports the holder's page through onPageClick, and ignores clicks on holders whose
            // page is null.
            case 25: {
                PfmSettingsAdapter.PfmSettingsItemHolder this$0 = (PfmSettingsAdapter.PfmSettingsItemHolder) target;
                PfmSettingsAdapter this$1 =
                        (PfmSettingsAdapter) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Page $this$apply = this$0.page;
                if ($this$apply != null) {
                    this$1.onPageClick.invoke($this$apply);
                    return;
                }
                return;
            }
            // Adds the captured PfmTag to the TagInputView held in the binding's secondGuideline
            // field. A null binding throws, naming binding.
            case 26: {
                TagTransactionFragment this$0 = (TagTransactionFragment) target;
                PfmTag $pfmTag = (PfmTag) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($pfmTag, "$pfmTag");
                ScreenBinding screenBinding = this$0.binding;
                if (screenBinding != null) {
                    ((TagInputView) screenBinding.secondGuideline).addNewTag($pfmTag);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Opens only the first entry of the captured list. A null linkUrl makes the click do
            // nothing, and an empty list makes get(0) throw IndexOutOfBoundsException.
            case 27: {
                List linksList = (List) target;
                 ProfileContactFragment this$0 = (ProfileContactFragment) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String url = ((LinksList) linksList.get(0)).linkUrl;
                if (url == null) {
                    return;
                }
                DialogHelper.openLink(this$0, url);
                return;
            }
            // Reports the chosen account, stores it as selectedAccount, then redraws every row so
            // both the old and the new selection update.
            case 28: {
                DefaultIpsAccountAdapter this$0 = (DefaultIpsAccountAdapter) target;
                DefaultIpsAccountAdapter.AccountViewHolder this$1 =
                        (DefaultIpsAccountAdapter.AccountViewHolder) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount account = this$1.account;
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("account");
                    throw null;
                }
                // onAccountSelected runs before selectedAccount is assigned, so inside the
                // callback the adapter still holds the previous selection.
                this$0.onAccountSelected.invoke(account);
                account = this$1.account;
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("account");
                    throw null;
                }
                this$0.selectedAccount = account;
                // Only positions are used: each index from 0 to size minus 1 of accounts gets
                // notifyItemChanged, so five accounts cause five rebinds. A null accounts list is
                // not checked before the loop.
                int i = 0;
                Iterable $this$forEachIndexed$iv = this$0.accounts;
                for (Object item$iv : $this$forEachIndexed$iv) {
                    int index$iv = i;
                    i = i + 1;
                    if (index$iv < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount it = (GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount) item$iv;
                    DefaultIpsAccountAdapter defaultIpsAccountAdapter = this$0;
                    defaultIpsAccountAdapter.notifyItemChanged(index$iv);
                }
                return;
            }
            // Starts an ACTION_SEND intent of type text/plain with the captured value as the only
            // EXTRA_EMAIL recipient. If no activity can handle it, the stack trace of the
            // ActivityNotFoundException is printed and the click ends quietly.
            default: {
                Context $context = (Context) target;
                String $value = (String) payload;
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter($value, "$value");
                try {
                    // EXTRA_EMAIL takes a String array, so the single address is wrapped in a
                    // one-element array.
                    Intent i = new Intent("android.intent.action.SEND")
                            .setType("text/plain")
                            .putExtra("android.intent.extra.EMAIL", new String[]{$value});
                    // ContextCompat.startActivity is called with null options, so the intent is
                    // started with no extra launch options.
                    ContextCompat.startActivity($context, i, null);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
        }
    }
}
