/*
 * Binds one of two unrelated layouts into a single class, chosen by the root view's ID: the order
 * row (variant 0) or the early repayment landing screen (variant 1). bind checks whether the root
 * carries early_repayment_landing_root; if it does, bindLanding resolves eleven children,
 * otherwise bind resolves seven row children. Each path calls its own private constructor, which
 * fills its own fields and sets the other variant's fields to null. Callers must check variant, or
 * know which layout they bound, before reading fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.DueAmountView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.ToCreditCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.TotalChargesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Two layouts, told apart by variant: 0 the row of an order waiting for signature (order_item):
 * DorneVel's orders adapter; 1 the early repayment's landing (early_repayment_on_credit_card_landing_fragment,
 * PeldeRixOnCreditCardLandingFragment). Each variant leaves the other's fields null.
 */
public final class OrderItemBinding {
    /**
     * 0 for the order row and 1 for the landing; set only by the constructor that bind or
     * bindLanding picks.
     */
    public final int variant;
    /**
     * In variant 0, root and cardView both hold the row's card view; in variant 1, both are null.
     */
    public final StyleableCardView root;
    public final StyleableCardView cardView;
    public final StyleableTextView name;
    public final StyleableTextView date;
    public final StyleableTextView payersAccountValue;
    public final StyleableTextView recipientAccountValue;
    public final StyleableTextView amountAndCurrencyValue;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides all the views it
     * references at once.
     */
    public final Group amountAndCurrencyGroup;
    public final StyleableImageButton contextMenuButton;

    /** Variant 1: the landing's scroll view, content, header, card rows, account pager, amount and continue. */
    public final ScrollView rootView;
    public final StyleableConstraintLayout contentLayout;
    public final View expandableLayout;
    public final StyleableImageButton backButton;
    public final ToCreditCardView toCreditCardView;
    public final DueAmountView dueAmountView;
    public final TotalChargesView totalChargesView;
    public final LnceView lnceView;
    public final ViewPager2 viewPager;
    public final OutlineRoundedStyleableEditText amountEdit;
    public final OutlineRoundedStyleableEditText amountInput;
    public final OutlineRoundedStyleableEditText amountEditText;
    public final StyleableMaterialButton continueButton;
    public final ProgressBar progressBar;

    /**
     * Called only from bind for the order row; sets variant 0 and leaves every landing field null.
     */
    private OrderItemBinding(StyleableCardView root, StyleableTextView name, StyleableTextView date,
            StyleableTextView payersAccountValue, StyleableTextView recipientAccountValue,
            StyleableTextView amountAndCurrencyValue, Group amountAndCurrencyGroup, StyleableImageButton contextMenuButton) {
        this.root = root;
        // The row's root is the card itself, so both fields refer to one object.
        this.cardView = root;
        this.name = name;
        this.date = date;
        this.payersAccountValue = payersAccountValue;
        this.recipientAccountValue = recipientAccountValue;
        this.amountAndCurrencyValue = amountAndCurrencyValue;
        this.amountAndCurrencyGroup = amountAndCurrencyGroup;
        this.contextMenuButton = contextMenuButton;
        this.variant = 0;
        this.rootView = null;
        this.contentLayout = null;
        this.expandableLayout = null;
        this.backButton = null;
        this.toCreditCardView = null;
        this.dueAmountView = null;
        this.totalChargesView = null;
        this.lnceView = null;
        this.viewPager = null;
        this.amountEdit = null;
        this.amountInput = null;
        this.amountEditText = null;
        this.continueButton = null;
        this.progressBar = null;
    }

    /**
     * Called only from bindLanding; sets variant 1 and nulls every row field, including root, so
     * getRoot returns null for this variant.
     */
    private OrderItemBinding(ScrollView rootView, StyleableConstraintLayout contentLayout, View expandableLayout,
            StyleableImageButton backButton, ToCreditCardView toCreditCardView, DueAmountView dueAmountView,
            TotalChargesView totalChargesView, LnceView lnceView, ViewPager2 viewPager,
            OutlineRoundedStyleableEditText amountEdit, StyleableMaterialButton continueButton, ProgressBar progressBar) {
        this.variant = 1;
        this.root = null;
        this.cardView = null;
        this.name = null;
        this.date = null;
        this.payersAccountValue = null;
        this.recipientAccountValue = null;
        this.amountAndCurrencyValue = null;
        this.amountAndCurrencyGroup = null;
        this.contextMenuButton = null;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.expandableLayout = expandableLayout;
        this.backButton = backButton;
        this.toCreditCardView = toCreditCardView;
        this.dueAmountView = dueAmountView;
        this.totalChargesView = totalChargesView;
        this.lnceView = lnceView;
        this.viewPager = viewPager;
        this.amountEdit = amountEdit;
        // amountEdit, amountInput and amountEditText all hold the one
        // early_repayment_amount_edit_text view.
        this.amountInput = amountEdit;
        this.amountEditText = amountEdit;
        this.continueButton = continueButton;
        this.progressBar = progressBar;
    }

    /**
     * Returns null in variant 1; the landing's root is held in rootView instead.
     */
    public StyleableCardView getRoot() {
        return root;
    }

    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates the order row layout; a landing binding comes only from calling bind on
        // a view inflated elsewhere.
        View view = inflater.inflate(R.layout.order_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderItemBinding bind(View view) {
        // The root's ID alone picks the variant: a view with early_repayment_landing_root is taken
        // as the landing, and a view with any other ID as an order row.
        if (view.getId() == R.id.early_repayment_landing_root) {
            return bindLanding(view);
        }
        // The row IDs are in constructor order: views[0] becomes name and views[6] becomes
        // contextMenuButton.
        int[] ids = {R.id.order_item_name, R.id.order_item_date, R.id.order_item_payers_account_value,
                R.id.order_item_recipient_account_value, R.id.order_item_amount_and_currency_value,
                R.id.order_item_amount_and_currency_group, R.id.order_item_context_menu_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the views under root, not root itself.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing row ID and names it by its full resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a StyleableCardView, or this cast throws after all seven lookups have
        // succeeded.
        return new OrderItemBinding((StyleableCardView) view, (StyleableTextView) views[0], (StyleableTextView) views[1],
                (StyleableTextView) views[2], (StyleableTextView) views[3], (StyleableTextView) views[4],
                (Group) views[5], (StyleableImageButton) views[6]);
    }

    /** Variant 1: the early repayment's landing; a missing view fails with its resource name. */
    private static OrderItemBinding bindLanding(View view) {
        // Position i becomes views[i] below: landing_container at 0 becomes contentLayout, and
        // early_repayment_amount_edit_text at 8 fills all three amount fields.
        int[] ids = {R.id.landing_container, R.id.early_repayment_expandable_layout, R.id.early_repayment_back_button,
                R.id.early_repayment_to_credit_card_view, R.id.early_repayment_due_amount_view,
                R.id.early_repayment_total_charges_view, R.id.early_repayment_lnce_view,
                R.id.early_repayment_debit_accounts_viewpager, R.id.early_repayment_amount_edit_text,
                R.id.early_repayment_continue_button, R.id.early_repayment_continue_progress_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Like the row path, this searches only below the root, and it fails on the first
            // missing ID.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // views[1], the expandable layout, stays an uncast View; the root itself must be a
        // ScrollView, or the cast throws.
        return new OrderItemBinding((ScrollView) view, (StyleableConstraintLayout) views[0], views[1],
                (StyleableImageButton) views[2], (ToCreditCardView) views[3], (DueAmountView) views[4],
                (TotalChargesView) views[5], (LnceView) views[6], (ViewPager2) views[7],
                (OutlineRoundedStyleableEditText) views[8], (StyleableMaterialButton) views[9], (ProgressBar) views[10]);
    }
}
