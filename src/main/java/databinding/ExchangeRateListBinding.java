/*
 * Holds the views of a rate list card once a caller has found them. The only way to build it is
 * the public constructor, which stores each argument unchanged in a final field. Nothing here
 * looks views up, checks or casts them, so any argument may be null and stays null.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout exchange_rate_list_fragment (the dashboard's exchange rates of the day),
 * looked up by ExchangeRateListFragment.
 */
public final class ExchangeRateListBinding {
    public final ConstraintLayout root;
    public final OutlineRoundedStyleableEditText dateField;
    public final StyleableTextView disclaimer;
    /**
     * A second ConstraintLayout besides root. Both have the same type, so their constructor
     * arguments can be swapped without a compile error.
     */
    public final ConstraintLayout rootLayout;
    public final StyleableImageButton contextMenuButton;
    public final LnceView lnceView;
    public final RecyclerView recyclerView;
    public final StyleableTextView title;
    public final StyleableMaterialButton viewMoreButton;
    public final OutlineRoundedDropDownSpinner preferenceDropdown;
    /**
     * Typed as plain View, so any view class fits here.
     */
    public final View separator;

    /**
     * Eleven positional arguments, and callers must keep this order. disclaimer and title share a
     * type, as do root and rootLayout, so swapping either pair still compiles.
     */
    public ExchangeRateListBinding(ConstraintLayout root, OutlineRoundedStyleableEditText dateField, StyleableTextView disclaimer,
            ConstraintLayout rootLayout, StyleableImageButton contextMenuButton, LnceView lnceView, RecyclerView recyclerView,
            StyleableTextView title, StyleableMaterialButton viewMoreButton, OutlineRoundedDropDownSpinner preferenceDropdown,
            View separator) {
        this.root = root;
        this.dateField = dateField;
        this.disclaimer = disclaimer;
        this.rootLayout = rootLayout;
        this.contextMenuButton = contextMenuButton;
        this.lnceView = lnceView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.viewMoreButton = viewMoreButton;
        this.preferenceDropdown = preferenceDropdown;
        this.separator = separator;
    }
}
