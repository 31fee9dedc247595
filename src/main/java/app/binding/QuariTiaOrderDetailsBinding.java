/*
 * Inflates the foreign payment details layout and collects its eleven child views into final
 * fields. inflate inflates without attaching and optionally adds the root to parent. It then looks
 * up every id in a fixed array, failing on the first missing one, and casts each result to the
 * type of the matching constructor parameter. The array index is the only link between ids and
 * fields, so the ids list and the casts must keep the same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of foreign_payment_order_details_fragment that QuariTiaOrderDetailsFragment uses.
 */
public final class QuariTiaOrderDetailsBinding {
    /**
     * Set from the inflated layout's own root, which the cast in inflate requires to be a
     * StyleableConstraintLayout.
     */
    public final StyleableConstraintLayout root;
    public final OutlineRoundedStyleableEditText details;
    public final StyleableImageButton detailsBackButton;
    public final StyleableMaterialButton detailsContinueButton;
    public final StyleableTextView detailsStepText;
    public final StyleableTextView detailsTitle;
    public final SwitchCompat landingSaveTemplate;
    public final OutlineRoundedStyleableEditText landingTemplateNameEditText;
    public final OutlineRoundedStyleableEditText loanRegNumber;
    public final OutlineRoundedStyleableEditText loanYear;
    public final OutlineRoundedDropDownSpinner specialMark;
    public final LinearLayout templateSwitchGroup;

    public QuariTiaOrderDetailsBinding(StyleableConstraintLayout root, OutlineRoundedStyleableEditText details,
            StyleableImageButton detailsBackButton, StyleableMaterialButton detailsContinueButton,
            StyleableTextView detailsStepText, StyleableTextView detailsTitle, SwitchCompat landingSaveTemplate,
            OutlineRoundedStyleableEditText landingTemplateNameEditText, OutlineRoundedStyleableEditText loanRegNumber,
            OutlineRoundedStyleableEditText loanYear, OutlineRoundedDropDownSpinner specialMark,
            LinearLayout templateSwitchGroup) {
        this.root = root;
        this.details = details;
        this.detailsBackButton = detailsBackButton;
        this.detailsContinueButton = detailsContinueButton;
        this.detailsStepText = detailsStepText;
        this.detailsTitle = detailsTitle;
        this.landingSaveTemplate = landingSaveTemplate;
        this.landingTemplateNameEditText = landingTemplateNameEditText;
        this.loanRegNumber = loanRegNumber;
        this.loanYear = loanYear;
        this.specialMark = specialMark;
        this.templateSwitchGroup = templateSwitchGroup;
    }

    public static QuariTiaOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself rather than
        // parent; the addView below then applies attachToParent. The view is attached before the
        // lookups run, so if a lookup throws, parent already holds it.
        View root = inflater.inflate(R.layout.foreign_payment_order_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order fixes each view's index: ids[0] (details) goes to views[0] and the first view
        // argument, through ids[10] (template_switch_group), which goes to views[10] and the last
        // argument.
        int[] ids = {R.id.details, R.id.details_back_button, R.id.details_continue_button, R.id.details_step_text,
                R.id.details_title, R.id.landing_save_template, R.id.landing_template_name_edit_text,
                R.id.loan_reg_number, R.id.loan_year, R.id.special_mark, R.id.template_switch_group};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Fails on the first missing view. getResourceName gives the package:type/entry
                // form, so a missing loan_year is reported with an entry of id/loan_year.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The casts follow the ids order. A view whose class differs from its cast, such as a view
        // of another class under special_mark at index 9, throws ClassCastException here.
        return new QuariTiaOrderDetailsBinding((StyleableConstraintLayout) root, (OutlineRoundedStyleableEditText) views[0],
                (StyleableImageButton) views[1], (StyleableMaterialButton) views[2], (StyleableTextView) views[3],
                (StyleableTextView) views[4], (SwitchCompat) views[5], (OutlineRoundedStyleableEditText) views[6],
                (OutlineRoundedStyleableEditText) views[7], (OutlineRoundedStyleableEditText) views[8],
                (OutlineRoundedDropDownSpinner) views[9], (LinearLayout) views[10]);
    }
}
