/*
 * Collects the foreign payment order entry form from an inflated layout. bind looks up
 * twenty-eight child views by id, stops at the first missing one, casts each to its field type and
 * passes them with the root to the constructor, which only stores them. The fields cover the debit
 * account pager and tabs; amount, currency, date and reference; the beneficiary's details; the
 * beneficiary bank and middleman bank; expenses; the continue button; and the scrolling
 * containers. Nothing is inflated here, so bind needs a root that already holds the whole layout.
 */
package app.binding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of foreign_payment_order_landing_fragment that QuariTiaOrderLandingFragment uses.
 */
public final class QuariTiaOrderLandingBinding {
    /**
     * Taken from bind's argument by cast, so the layout root must be a StyleableConstraintLayout,
     * or bind throws ClassCastException after all lookups have succeeded.
     */
    public final StyleableConstraintLayout root;
    public final StyleableImageButton landingBackButton;
    public final StyleableTextView landingStepText;
    public final StyleableTextView landingTitle;
    /**
     * The tabs and the pager below are separate fields, and nothing here connects them, so any
     * linking is left to the code that uses this binding.
     */
    public final TabLayout landingTabLayout;
    /**
     * Typed LnceView and taken from id lnceView, the only id in this list written in camel case
     * rather than snake case.
     */
    public final LnceView lnceView;
    public final ViewPager2 landingDebitAccountsViewpager;
    public final OutlineRoundedStyleableEditText landingAmountOutlineStyleableEditText;
    /**
     * Currency, payment instrument and commission account are spinners, while amount, date and
     * reference are text fields, as typed by the casts in bind.
     */
    public final OutlineRoundedDropDownSpinner landingCurrencyDropDownSpinner;
    public final OutlineRoundedStyleableEditText landingPaymentDateEditText;
    public final OutlineRoundedStyleableEditText landingReferenceNumberEditText;
    public final OutlineRoundedDropDownSpinner landingPaymentInstrumentDropdownSpinner;
    public final OutlineRoundedDropDownSpinner landingCommissionAccount;
    /**
     * The beneficiary fields run from name to IBAN, with the country held in a spinner rather than
     * a text field.
     */
    public final OutlineRoundedStyleableEditText landingBeneficiaryNameEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryAddressEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryPlaceEditText;
    public final OutlineRoundedDropDownSpinner landingBeneficiaryCountry;
    public final OutlineRoundedStyleableEditText landingBeneficiaryIbanEditText;
    /**
     * Beneficiary bank fields: SWIFT and info text, a country spinner stored as userBankCountry
     * without the landing prefix, and the account.
     */
    public final OutlineRoundedStyleableEditText landingBeneficiaryUserBankSwiftEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryUserBankInfoEditText;
    public final OutlineRoundedDropDownSpinner userBankCountry;
    public final OutlineRoundedStyleableEditText landingBeneficiaryUserBankAccountEditText;
    /**
     * The middleman bank fields hold only SWIFT and info, with no country or account.
     */
    public final OutlineRoundedStyleableEditText landingBeneficiaryMiddlemanBankSwiftEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryMiddlemanBankInfoEditText;
    /**
     * A spinner cast at index 23 from foreign_bank_expense.
     */
    public final OutlineRoundedDropDownSpinner foreignBankExpense;
    public final StyleableMaterialButton landingContinueButton;
    /**
     * Declared as plain View and passed uncast from bind, so the view under
     * landing_orders_container may be of any class.
     */
    public final View ordersContainer;
    /**
     * Filled from landing_scroll_view. Like contentLayout, which comes from
     * landing_content_layout, the field name drops the id's landing prefix.
     */
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;

    /**
     * Stores each of the twenty-nine arguments as given, with no checks; bind is the path that
     * makes sure none is null.
     */
    public QuariTiaOrderLandingBinding(StyleableConstraintLayout root,
            StyleableImageButton landingBackButton,
            StyleableTextView landingStepText,
            StyleableTextView landingTitle,
            TabLayout landingTabLayout,
            LnceView lnceView,
            ViewPager2 landingDebitAccountsViewpager,
            OutlineRoundedStyleableEditText landingAmountOutlineStyleableEditText,
            OutlineRoundedDropDownSpinner landingCurrencyDropDownSpinner,
            OutlineRoundedStyleableEditText landingPaymentDateEditText,
            OutlineRoundedStyleableEditText landingReferenceNumberEditText,
            OutlineRoundedDropDownSpinner landingPaymentInstrumentDropdownSpinner,
            OutlineRoundedDropDownSpinner landingCommissionAccount,
            OutlineRoundedStyleableEditText landingBeneficiaryNameEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryAddressEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryPlaceEditText,
            OutlineRoundedDropDownSpinner landingBeneficiaryCountry,
            OutlineRoundedStyleableEditText landingBeneficiaryIbanEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryUserBankSwiftEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryUserBankInfoEditText,
            OutlineRoundedDropDownSpinner userBankCountry,
            OutlineRoundedStyleableEditText landingBeneficiaryUserBankAccountEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryMiddlemanBankSwiftEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryMiddlemanBankInfoEditText,
            OutlineRoundedDropDownSpinner foreignBankExpense,
            StyleableMaterialButton landingContinueButton,
            View ordersContainer,
            ScrollView scrollView,
            LinearLayout contentLayout) {
        this.root = root;
        this.landingBackButton = landingBackButton;
        this.landingStepText = landingStepText;
        this.landingTitle = landingTitle;
        this.landingTabLayout = landingTabLayout;
        this.lnceView = lnceView;
        this.landingDebitAccountsViewpager = landingDebitAccountsViewpager;
        this.landingAmountOutlineStyleableEditText = landingAmountOutlineStyleableEditText;
        this.landingCurrencyDropDownSpinner = landingCurrencyDropDownSpinner;
        this.landingPaymentDateEditText = landingPaymentDateEditText;
        this.landingReferenceNumberEditText = landingReferenceNumberEditText;
        this.landingPaymentInstrumentDropdownSpinner = landingPaymentInstrumentDropdownSpinner;
        this.landingCommissionAccount = landingCommissionAccount;
        this.landingBeneficiaryNameEditText = landingBeneficiaryNameEditText;
        this.landingBeneficiaryAddressEditText = landingBeneficiaryAddressEditText;
        this.landingBeneficiaryPlaceEditText = landingBeneficiaryPlaceEditText;
        this.landingBeneficiaryCountry = landingBeneficiaryCountry;
        this.landingBeneficiaryIbanEditText = landingBeneficiaryIbanEditText;
        this.landingBeneficiaryUserBankSwiftEditText = landingBeneficiaryUserBankSwiftEditText;
        this.landingBeneficiaryUserBankInfoEditText = landingBeneficiaryUserBankInfoEditText;
        this.userBankCountry = userBankCountry;
        this.landingBeneficiaryUserBankAccountEditText = landingBeneficiaryUserBankAccountEditText;
        this.landingBeneficiaryMiddlemanBankSwiftEditText = landingBeneficiaryMiddlemanBankSwiftEditText;
        this.landingBeneficiaryMiddlemanBankInfoEditText = landingBeneficiaryMiddlemanBankInfoEditText;
        this.foreignBankExpense = foreignBankExpense;
        this.landingContinueButton = landingContinueButton;
        this.ordersContainer = ordersContainer;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static QuariTiaOrderLandingBinding bind(View root) {
        // Each id's position is its index into views and into the cast list below: index 0
        // (landing_back_button) is the back button, index 4 is lnceView, index 24 is the continue
        // button and index 27 is landing_content_layout. Adding a view means inserting its id,
        // field, constructor parameter and cast at the same position. Inserting an id at index 5
        // without shifting the casts would cast the new view to ViewPager2 and throw
        // ClassCastException.
        int[] ids = {R.id.landing_back_button, R.id.landing_step_text, R.id.landing_title, R.id.landing_tab_layout, R.id.lnceView, R.id.landing_debit_accounts_viewpager, R.id.landing_amount_outline_styleable_edit_text, R.id.landing_currency_drop_down_spinner, R.id.landing_payment_date_edit_text, R.id.landing_reference_number_edit_text, R.id.landing_payment_instrument_dropdown_spinner, R.id.landing_commission_account, R.id.landing_beneficiary_name_edit_text, R.id.landing_beneficiary_address_edit_text, R.id.landing_beneficiary_place_edit_text, R.id.landing_beneficiary_country, R.id.landing_beneficiary_iban_edit_text, R.id.landing_beneficiary_user_bank_swift_edit_text, R.id.landing_beneficiary_user_bank_info_edit_text, R.id.user_bank_country, R.id.landing_beneficiary_user_bank_account_edit_text, R.id.landing_beneficiary_middleman_bank_swift_edit_text, R.id.landing_beneficiary_middleman_bank_info_edit_text, R.id.foreign_bank_expense, R.id.landing_continue_button, R.id.landing_orders_container, R.id.landing_scroll_view, R.id.landing_content_layout};
        // Sized from ids, so the array always holds one slot per id, twenty-eight here.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Fails on the first missing id in array order, so the ids after it are not looked up.
            // The message carries the full resource name from getResources.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Twenty-eight casts follow root in ids order. Index 25 is left uncast because
        // ordersContainer is a plain View.
        return new QuariTiaOrderLandingBinding((StyleableConstraintLayout) root,
                (StyleableImageButton) views[0],
                (StyleableTextView) views[1],
                (StyleableTextView) views[2],
                (TabLayout) views[3],
                (LnceView) views[4],
                (ViewPager2) views[5],
                (OutlineRoundedStyleableEditText) views[6],
                (OutlineRoundedDropDownSpinner) views[7],
                (OutlineRoundedStyleableEditText) views[8],
                (OutlineRoundedStyleableEditText) views[9],
                (OutlineRoundedDropDownSpinner) views[10],
                (OutlineRoundedDropDownSpinner) views[11],
                (OutlineRoundedStyleableEditText) views[12],
                (OutlineRoundedStyleableEditText) views[13],
                (OutlineRoundedStyleableEditText) views[14],
                (OutlineRoundedDropDownSpinner) views[15],
                (OutlineRoundedStyleableEditText) views[16],
                (OutlineRoundedStyleableEditText) views[17],
                (OutlineRoundedStyleableEditText) views[18],
                (OutlineRoundedDropDownSpinner) views[19],
                (OutlineRoundedStyleableEditText) views[20],
                (OutlineRoundedStyleableEditText) views[21],
                (OutlineRoundedStyleableEditText) views[22],
                (OutlineRoundedDropDownSpinner) views[23],
                (StyleableMaterialButton) views[24],
                views[25],
                (ScrollView) views[26],
                (LinearLayout) views[27]);
    }
}
