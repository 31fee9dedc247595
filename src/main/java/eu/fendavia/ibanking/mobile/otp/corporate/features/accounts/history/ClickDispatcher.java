/*
 * Routes click events from many screens through one listener. Each instance pairs an integer
 * action code with a target object. onClick switches on the code, casts the target to the screen,
 * sheet, view or view holder that code expects, and runs that target's handler. Handlers open a
 * transaction filter dialog, toggle a details section, dismiss bottom sheets, validate an amount
 * before loading a payment type, send a currency exchange order, switch the selected card, expand
 * a rate row or load more statistics. The listener keeps no state of its own beyond its two final
 * fields; every mutable value it touches lives on the target.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import androidx.navigation.fragment.NavHostFragment;
import app.barcode.ViewInflater;

import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.d1_2;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.valviTia.AccountValviTiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardSuccessBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.MulticardTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers.CrmOffersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity.ZenreNexFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep.EnrollmentIndependentlyActivationCodeStep;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep.EnrollmentIndependentlyInputStep;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.EnrollmentSuccess;
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog.ChooseLoginTypeBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.adapter.ExchangeRateAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.failure.QuariTiaOrderFailureFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import databinding.AccountHistoryDetailsBinding;
import app.binding.ChooseLoginTypeBottomSheetBinding;
import app.binding.SoldaZoLandingBinding;
import app.binding.LimitsAndChannelsBinding;
import app.binding.OrderItemBinding;
import app.cards.installments3.PayCardInstallmentConfirmationBottomSheet;
import app.core2.AmountFormatter;
import utils.DimensionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * Action code and target are fixed at construction, so one instance serves one button. The code
 * decides both which branch runs and which type the target is cast to.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector: 0 to 28 map to the cases below. Any other value, negative ones included,
     * runs the default branch for the unprocessed inflows statistics screen.
     */
    public final int action;
    /**
     * Object the chosen branch acts on. Its runtime type must match the branch picked by action,
     * otherwise the cast in onClick throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Nothing is checked here; a mismatched pair or a null target fails only when the view is
     * clicked.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * No branch reads the clicked view; every result comes from the target's own fields, bindings
     * and view models. Most branches check the cast target for null and throw if it is missing.
     */
    @Override
    public final void onClick(View view) {
            // Every case returns or throws, so none falls through into the next.
            switch (this.action) {
                case 0:
                    // Opens the filter dialog only when the view model already holds a current
                    // filter; with a null filter the click does nothing. The initial filter must
                    // then be set too, or checkNotNull throws.
                    AccountsHistoryFragment this$0 = (AccountsHistoryFragment) target;
                    int i = AccountsHistoryFragment.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    TransactionFilter transactionFilter = this$0.getViewModel().transactionFilter;
                    if (transactionFilter != null) {
                        int i2 = TransactionFilterDialog.DEFAULT_INT;
                        TransactionFilter transactionFilter2 = this$0.getViewModel().initialTransactionFilter;
                        Intrinsics.checkNotNull(transactionFilter2);
                        // The type list offers three choices with codes "", "C" and "D", labelled
                        // from the AccountsHistory language section as all, income and outcome.
                        // The remaining arguments are passed through as given.
                        TransactionFilterDialog.Configuration configuration = new TransactionFilterDialog.Configuration(false, false, true, AmountFormatter.listOf(new TransactionFilterDialog.TransactionType[]{new TransactionFilterDialog.TransactionType("", this$0.getLanguageApi().getString("AccountsHistory", "filterTransactionTypeAll"), null), new TransactionFilterDialog.TransactionType("C", this$0.getLanguageApi().getString("AccountsHistory", "filterTransactionIncome"), null), new TransactionFilterDialog.TransactionType("D", this$0.getLanguageApi().getString("AccountsHistory", "filterTransactionOutcome"), null)}), null, false, null, false, false, null, null, false, null, null, null, null, false, 268435187);
                        TransactionFilterDialog transactionFilterDialog = TransactionFilterDialog.Companion.newInstance(transactionFilter, transactionFilter2, configuration);
                        // The apply callback is attached before show, so it is already set
                        // whenever the user can apply. The dialog is shown in the child fragment
                        // manager with an empty tag.
                        transactionFilterDialog.onApply = new AccountsHistoryFragment$initUI$5$1$1(this$0);
                        transactionFilterDialog.show(this$0.getChildFragmentManager(), "");
                        return;
                    }
                    return;
                case 1:
                    // Toggles the transaction details card. A visibility of 0 is View.VISIBLE, so
                    // a visible card is hidden and any other state makes it shown.
                    AccountHistoryDetailsFragment this$02 = (AccountHistoryDetailsFragment) this.target;
                    int i3 = AccountHistoryDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$02, "this$0");
                    AccountHistoryDetailsBinding accountHistoryDetailsBinding = this$02.binding;
                    // binding is read again before each use. If it was never set, each read throws
                    // UninitializedPropertyAccessException naming binding.
                    if (accountHistoryDetailsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View materialCardView = accountHistoryDetailsBinding.transactionDetailsSection;
                    if (materialCardView.getVisibility() == 0) {
                        ViewExtensionsKt.hide(materialCardView);
                        AccountHistoryDetailsBinding accountHistoryDetailsBinding2 = this$02.binding;
                        if (accountHistoryDetailsBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Hiding sets the label to the moreDetails text and the icon to
                        // ic_vise.png. The show branch sets lessDetails and ic_manje.png, so label
                        // and icon describe what the next tap will do.
                        accountHistoryDetailsBinding2.detailsToggleText.setText(this$02.getLanguageApi().getString("PaymentOrder.Details", "moreDetails"));
                        AccountHistoryDetailsBinding accountHistoryDetailsBinding3 = this$02.binding;
                        if (accountHistoryDetailsBinding3 != null) {
                            accountHistoryDetailsBinding3.detailsToggleIcon.loadImage("ic_vise.png");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ViewExtensionsKt.show(materialCardView);
                        AccountHistoryDetailsBinding accountHistoryDetailsBinding4 = this$02.binding;
                        if (accountHistoryDetailsBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        accountHistoryDetailsBinding4.detailsToggleText.setText(this$02.getLanguageApi().getString("PaymentOrder.Details", "lessDetails"));
                        AccountHistoryDetailsBinding accountHistoryDetailsBinding5 = this$02.binding;
                        if (accountHistoryDetailsBinding5 != null) {
                            accountHistoryDetailsBinding5.detailsToggleIcon.loadImage("ic_manje.png");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                case 2:
                    // Calls n() on the navigation controller found for this fragment; actions 11,
                    // 13 and 21 make the same call.
                    AccountValviTiaFragment this$03 = (AccountValviTiaFragment) this.target;
                    int i4 = AccountValviTiaFragment.NO_REQUEST;
                    Intrinsics.checkNotNullParameter(this$03, "this$0");
                    NavHostFragment.findNavController(this$03).n();
                    return;
                case 3:
                    // Actions 3, 4 and 5 only dismiss their bottom sheet.
                    ActivateCardBottomSheet this$04 = (ActivateCardBottomSheet) this.target;
                    int i5 = ActivateCardBottomSheet.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(this$04, "this$0");
                    this$04.dismiss();
                    return;
                case 4:
                    ActivateCardSuccessBottomSheet this$05 = (ActivateCardSuccessBottomSheet) this.target;
                    int i6 = ActivateCardSuccessBottomSheet.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$05, "this$0");
                    this$05.dismiss();
                    return;
                case 5:
                    BlockCardBottomSheet this$06 = (BlockCardBottomSheet) this.target;
                    int i7 = BlockCardBottomSheet.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$06, "this$0");
                    this$06.dismiss();
                    return;
                case 6:
                    // Hides the keyboard, then reads the amount. A zero or negative amount sets an
                    // error on the field and stops. A positive amount such as 150 asks the
                    // payments view model to load payment type "INTTRCA".
                    PeldeRixOnCreditCardLandingFragment this$07 = (PeldeRixOnCreditCardLandingFragment) this.target;
                    int i8 = PeldeRixOnCreditCardLandingFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(this$07, "this$0");
                    OrderItemBinding orderItemBinding = this$07.binding;
                    if (orderItemBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) orderItemBinding.amountInput).hideKeyboard();
                    OrderItemBinding orderItemBinding2 = this$07.binding;
                    if (orderItemBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    BigDecimal amountValue = ((OutlineRoundedStyleableEditText) orderItemBinding2.amountInput).getAmountValue();
                    // compareTo ignores scale, so 0.00 counts as zero here, where equals would not
                    // match BigDecimal.ZERO.
                    boolean z = amountValue.compareTo(BigDecimal.ZERO) <= 0;
                    if (z) {
                        String b = this$07.getLanguageApi().getString("PeldeRixOnCreditCard.Landing", "amountCannotBeZero");
                        OrderItemBinding orderItemBinding3 = this$07.binding;
                        if (orderItemBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((OutlineRoundedStyleableEditText) orderItemBinding3.amountInput).setError(String.format(b, Arrays.copyOf(new Object[]{AmountFormatter.formatAmount(amountValue)}, 1)));
                    }
                    // The payment type is loaded only when the amount passed the check; the error
                    // path returns without loading.
                    if (!z) {
                        ((PaymentsViewModel) this$07.paymentsViewModel.getValue()).loadPaymentType("INTTRCA");
                        return;
                    }
                    return;
                case 7:
                    // Hands off to the fragment's own static helper, with no null check in this
                    // listener.
                    CardInstallmentsFragment.openTransactionFilterDialog((CardInstallmentsFragment) this.target);
                    return;
                case 8:
                    // Runs the onYes callback if one was set. With none set the click has no
                    // effect, and this branch does not dismiss the sheet.
                    PayCardInstallmentConfirmationBottomSheet this$08 = (PayCardInstallmentConfirmationBottomSheet) this.target;
                    int i9 = PayCardInstallmentConfirmationBottomSheet.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$08, "this$0");
                    Function0<Unit> function0 = this$08.onYes;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return;
                case 9:
                    // Disables the submit button at once, so further taps on it fire no clicks. It
                    // then posts d1_2 with code 14 and this fragment to the main looper, to run
                    // after 1000 milliseconds.
                    LimitsAndChannelsFragment this$09 = (LimitsAndChannelsFragment) this.target;
                    int i10 = LimitsAndChannelsFragment.INITIAL_POSITION;
                    Intrinsics.checkNotNullParameter(this$09, "this$0");
                    LimitsAndChannelsBinding limitsAndChannelsBinding = this$09.binding;
                    if (limitsAndChannelsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    limitsAndChannelsBinding.submitButton.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new d1_2(14, this$09), 1000L);
                    return;
                case 10:
                    // Selects the second card and reports it through onCardSelected.
                    // secondCardItem must be set or the click throws naming cardItem2. setSelected
                    // runs before the callback is checked, so a missing callback throws after the
                    // selection has already changed.
                    MulticardTabLayout this$010 = (MulticardTabLayout) this.target;
                    int i11 = MulticardTabLayout.DEFAULT_STYLE_RES;
                    Intrinsics.checkNotNullParameter(this$010, "this$0");
                    CardItem cardItem = this$010.secondCardItem;
                    if (cardItem != null) {
                        this$010.setSelected(cardItem);
                        Function1<? super CardItem, Unit> function1 = this$010.onCardSelected;
                        if (function1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("callback");
                            throw null;
                        }
                        // The field is read again rather than reusing cardItem, so the callback
                        // receives whatever secondCardItem holds after setSelected returns.
                        CardItem cardItem2 = this$010.secondCardItem;
                        if (cardItem2 != null) {
                            function1.invoke(cardItem2);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cardItem2");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardItem2");
                        throw null;
                    }
                case 11:
                    CrmOffersFragment this$011 = (CrmOffersFragment) this.target;
                    int i12 = CrmOffersFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$011, "this$0");
                    NavHostFragment.findNavController(this$011).n();
                    return;
                case 12:
                    // Forwards the tap by calling performClick on the content view's image button,
                    // so that button's own listener does the work. contentView must be set or the
                    // click throws.
                    FastPayFragment this$012 = (FastPayFragment) this.target;
                    KProperty<Object>[] kPropertyArr = FastPayFragment.propertyRefs;
                    Intrinsics.checkNotNullParameter(this$012, "this$0");
                    ChooseLoginTypeBottomSheetBinding chooseLoginTypeBottomSheetBinding = this$012.contentView;
                    if (chooseLoginTypeBottomSheetBinding != null) {
                        ((ImageButton) chooseLoginTypeBottomSheetBinding.imageButton).performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("contentView");
                        throw null;
                    }
                case 13:
                    ZenreNexFragment this$013 = (ZenreNexFragment) this.target;
                    int i13 = ZenreNexFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$013, "this$0");
                    NavHostFragment.findNavController(this$013).n();
                    return;
                case 14:
                    // Returns to the landing step through the fragment's own goBackToLanding.
                    EnrollmentIndependentlyActivationCodeStep this$014 = (EnrollmentIndependentlyActivationCodeStep) this.target;
                    int i14 = EnrollmentIndependentlyActivationCodeStep.defaultStepIndex;
                    Intrinsics.checkNotNullParameter(this$014, "this$0");
                    this$014.goBackToLanding();
                    return;
                case 15:
                    EnrollmentIndependentlyInputStep this$015 = (EnrollmentIndependentlyInputStep) this.target;
                    int i15 = EnrollmentIndependentlyInputStep.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$015, "this$0");
                    // Actions 15, 20 and 27 all call navigateBack with -1, the fragment and false.
                    DimensionUtils.navigateBack(-1, this$015, false);
                    return;
                case 16:
                    EnrollmentSuccess this$016 = (EnrollmentSuccess) this.target;
                    int i16 = EnrollmentSuccess.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$016, "this$0");
                    // Asks the navigation view model to move to the login navigation graph; action
                    // 24 does the same with the dashboard graph.
                    ViewInflater.navigateToGraph(R.id.login_nav_graph, (NavigationViewModel) this$016.viewModel.getValue());
                    return;
                case 17:
                    // Order matters here. The earlier choice is cleared before selectedLoginType
                    // is set to "PIN", and the PIN radio button is then clicked in code so its
                    // checked state and listeners follow the new value.
                    ChooseLoginTypeBottomSheet this$017 = (ChooseLoginTypeBottomSheet) this.target;
                    int i17 = ChooseLoginTypeBottomSheet.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(this$017, "this$0");
                    this$017.clearSelection();
                    this$017.selectedLoginType = "PIN";
                    ChooseLoginTypeBottomSheetBinding chooseLoginTypeBottomSheetBinding2 = this$017.binding;
                    if (chooseLoginTypeBottomSheetBinding2 != null) {
                        ((StyleableRadioButton) chooseLoginTypeBottomSheetBinding2.pinRadioButton).performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                case 18:
                    // Sends the exchange order built from the navigation arguments as they are.
                    // scheduledOperation is passed third, between debitAccount and creditAccount,
                    // so the call must match sendCurrencyExchangeOrder's parameter order position
                    // by position.
                    SoldaZoConfirmationFragment this$018 = (SoldaZoConfirmationFragment) this.target;
                    int i18 = SoldaZoConfirmationFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$018, "this$0");
                    ExchangeRateViewModel exchangeRateViewModel = (ExchangeRateViewModel) this$018.exchangeRateViewModel.getValue();
                    String str = this$018.getArgs().amount;
                    String str2 = this$018.getArgs().debitAccount;
                    String str3 = this$018.getArgs().creditAccount;
                    exchangeRateViewModel.sendCurrencyExchangeOrder(str, str2, this$018.getArgs().scheduledOperation, str3, this$018.getArgs().rate, this$018.getArgs().currencyPurchase, this$018.getArgs().currencySales, this$018.getArgs().exchangeOperationType);
                    return;
                case 19:
                    SoldaZoLandingFragment this$019 = (SoldaZoLandingFragment) this.target;
                    int i19 = SoldaZoLandingFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(this$019, "this$0");
                    // Both checks run before any decision, so the user sees every problem at once.
                    // z2 starts as the amount result and is set to true if the credit account is
                    // missing.
                    SoldaZoLandingBinding soldaZoLandingBinding = this$019.binding;
                    if (soldaZoLandingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((OutlineRoundedStyleableEditText) soldaZoLandingBinding.amountInput).hideKeyboard();
                    SoldaZoLandingBinding soldaZoLandingBinding2 = this$019.binding;
                    if (soldaZoLandingBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    BigDecimal amountValue2 = ((OutlineRoundedStyleableEditText) soldaZoLandingBinding2.amountInput).getAmountValue();
                    boolean z2 = amountValue2.compareTo(BigDecimal.ZERO) <= 0;
                    if (z2) {
                        String b2 = this$019.getLanguageApi().getString("SoldaZo.Landing", "amountCannotBeZero");
                        SoldaZoLandingBinding soldaZoLandingBinding3 = this$019.binding;
                        if (soldaZoLandingBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((OutlineRoundedStyleableEditText) soldaZoLandingBinding3.amountInput).setError(String.format(b2, Arrays.copyOf(new Object[]{AmountFormatter.formatAmount(amountValue2)}, 1)));
                    }
                    // With no credit account the spinner shows the creditAccountNotSelected text;
                    // with one chosen, any earlier spinner error is cleared.
                    if (this$019.getAccountsState().creditAccount == null) {
                        SoldaZoLandingBinding soldaZoLandingBinding4 = this$019.binding;
                        if (soldaZoLandingBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((OutlineRoundedDropDownSpinner) soldaZoLandingBinding4.creditAccountSpinner).showItemNotSelectedError(this$019.getLanguageApi().getString("SoldaZo.Landing", "creditAccountNotSelected"));
                        z2 = true;
                    } else {
                        SoldaZoLandingBinding soldaZoLandingBinding5 = this$019.binding;
                        if (soldaZoLandingBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((OutlineRoundedDropDownSpinner) soldaZoLandingBinding5.creditAccountSpinner).clearError();
                    }
                    // Worked case: an amount of 0 with no credit account shows both errors and
                    // returns. An amount of 200 with an account set clears the spinner error and
                    // loads payment type "EXCSELL".
                    if (z2) {
                        return;
                    }
                    ((PaymentsViewModel) this$019.paymentsViewModel.getValue()).loadPaymentType("EXCSELL");
                    return;
                case 20:
                    SoldaZoCalculatorFragment this$020 = (SoldaZoCalculatorFragment) this.target;
                    int i20 = SoldaZoCalculatorFragment.INITIAL_CODE;
                    Intrinsics.checkNotNullParameter(this$020, "this$0");
                    DimensionUtils.navigateBack(-1, this$020, false);
                    return;
                case 21:
                    ExchangeRateFragment this$021 = (ExchangeRateFragment) this.target;
                    int i21 = ExchangeRateFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(this$021, "this$0");
                    NavHostFragment.findNavController(this$021).n();
                    return;
                case 22:
                    // Flips the item's isExpanded flag in place and reports the item with the
                    // holder's stored position to onToggle. It then starts a delayed transition on
                    // the root before rebinding, so the change made by bindExpanded animates from
                    // the old layout. An unset item throws instead of toggling.
                    ExchangeRateAdapter.ExchangeRateShowMoreViewHolder this$022 = (ExchangeRateAdapter.ExchangeRateShowMoreViewHolder) this.target;
                    int i22 = ExchangeRateAdapter.ExchangeRateShowMoreViewHolder.defaultValue;
                    Intrinsics.checkNotNullParameter(this$022, "this$0");
                    ExchangeRateAdapter.ExchangeRateShowMoreLess exchangeRateShowMoreLess = this$022.item;
                    if (exchangeRateShowMoreLess != null) {
                        // A collapsed row becomes expanded and the reverse; onToggle already sees
                        // the flipped flag.
                        exchangeRateShowMoreLess.isExpanded = !exchangeRateShowMoreLess.isExpanded;
                        this$022.onToggle.invoke(exchangeRateShowMoreLess, Integer.valueOf(this$022.position));
                        TransitionManager.beginDelayedTransition(this$022.binding.getRoot());
                        ExchangeRateAdapter.ExchangeRateShowMoreLess exchangeRateShowMoreLess2 = this$022.item;
                        if (exchangeRateShowMoreLess2 != null) {
                            this$022.bindExpanded(exchangeRateShowMoreLess2.isExpanded);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                case 23:
                    // Hands off to the fragment's static verifyOrder, with no null check in this
                    // listener.
                    QuariTiaOrderConfirmationFragment.verifyOrder((QuariTiaOrderConfirmationFragment) this.target);
                    return;
                case 24:
                    QuariTiaOrderFailureFragment this$023 = (QuariTiaOrderFailureFragment) this.target;
                    int i23 = QuariTiaOrderFailureFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$023, "this$0");
                    ViewInflater.navigateToGraph(R.id.dashboard_nav_graph, (NavigationViewModel) this$023.viewModel.getValue());
                    return;
                case 25:
                    // Loads more only while the list holds at most 998 models. With 998 it calls
                    // addStatistics; with 999 or more the click does nothing.
                    QuariTiaOrderStatisticsFragment this$024 = (QuariTiaOrderStatisticsFragment) this.target;
                    int i24 = QuariTiaOrderStatisticsFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$024, "this$0");
                    if (this$024.statisticsModels.size() <= 998) {
                        QuariTiaOrderStatisticsFragment.addStatistics(this$024, false, null, 3);
                        return;
                    }
                    return;
                case 26:
                    // Same static-helper delegation as action 7, here for the orders list.
                    QuariTiaOrdersFragment.openTransactionFilterDialog((QuariTiaOrdersFragment) this.target);
                    return;
                case 27:
                    TemplatesListFragment this$025 = (TemplatesListFragment) this.target;
                    int i25 = TemplatesListFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$025, "this$0");
                    DimensionUtils.navigateBack(-1, this$025, false);
                    return;
                case 28:
                    ManageTemplateFragment this$026 = (ManageTemplateFragment) this.target;
                    int i26 = ManageTemplateFragment.imageSizePx;
                    Intrinsics.checkNotNullParameter(this$026, "this$0");
                    // Saves through the fragment's saveTemplate; this listener does no validation
                    // of its own.
                    this$026.saveTemplate();
                    return;
                default:
                    // Any action outside 0 to 28 lands here, so a wrong code with another target
                    // type ends in ClassCastException. Like action 25, it calls
                    // loadStatistics(false) only while statisticsModels holds 998 entries or
                    // fewer.
                    UnprocessedInflowsStatisticsFragment this$027 = (UnprocessedInflowsStatisticsFragment) this.target;
                    SimpleDateFormat simpleDateFormat = UnprocessedInflowsStatisticsFragment.DATE_FORMAT;
                    Intrinsics.checkNotNullParameter(this$027, "this$0");
                    if (this$027.statisticsModels.size() <= 998) {
                        this$027.loadStatistics(false);
                        return;
                    }
                    return;
            }
        }
}
