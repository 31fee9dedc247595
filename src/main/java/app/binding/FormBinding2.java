/*
 * Holds the views of a form screen: back and confirm buttons, header texts, content areas, a step
 * tracker and a progress bar. Two constructors map differently typed views onto the same fields.
 * For that reason several fields are declared as plain View, and their concrete type depends on
 * which constructor built the binding. bind uses the first constructor, looking up ids on the root
 * and passing null for views that layout does not supply.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls.StepTracker;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class FormBinding2  {
    public final StyleableImageButton backButton;
    public final StyleableMaterialButton confirmButton;
    public final StyleableTextView headerText;
    public final StyleableTextView subtitleText;


    /**
     * errorView holds a StyleableTextView from the first constructor and an ErrorView from the
     * second; check the type before casting.
     */
    public final View errorView;
    public final View formView;
    public final View contentView;

    /**
     * amountText and hintText are typed View because the second constructor stores a drop-down
     * spinner and an edit text there instead of text views.
     */
    public final View amountText;
    public final View hintText;



    public final ProgressBar progressBar;
    /**
     * stepTracker holds a StepTracker from the first constructor and a drop-down spinner from the
     * second.
     */
    public final LinearLayout stepTracker;
    public final View footerView;

    public final StyleableTextView valueText;

    public final StyleableTextView labelText;

    /**
     * rootView is not stored, and no field exposes the root. Parameters map by position, not by
     * name: order goes to valueText, formName to labelText, dragLine to formView and
     * formDescription to footerView.
     */
    public FormBinding2(
            ConstraintLayout rootView,
            StyleableImageButton backButton,
            StyleableMaterialButton confirmButton,
            StyleableTextView headerText,
            StyleableTextView subtitleText,
            StyleableTextView order,
            StyleableTextView formName,
            StyleableTextView errorView,
            View formContent,
            View dragLine,

            StyleableTextView store,
            StyleableTextView products,
            ProgressBar progressbar,
            StepTracker sessionExpire,
            StyleableTextView formDescription
    ) {

        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.headerText = headerText;
        this.subtitleText = subtitleText;

        this.contentView = formContent;

        this.formView = dragLine;
        this.hintText = store;

        this.progressBar = progressbar;
        this.stepTracker = sessionExpire;
        this.footerView = formDescription;

        this.amountText = products;
        this.valueText = order;

        this.errorView = errorView;
        this.labelText = formName;

    }



    /**
     * Here footerView receives a RecyclerView and stepTracker a drop-down spinner, so code that
     * casts these fields must know which constructor was used.
     */
    public FormBinding2(
            StyleableConstraintLayout rootView,
            StyleableImageButton backButton,
            StyleableMaterialButton confirmButton,
            StyleableTextView headerText,
            StyleableTextView headerImageBackground,
            ErrorView errorView,
            OutlineRoundedStyleableEditText orderItem,
            OutlineRoundedDropDownSpinner rdos,
            OutlineRoundedStyleableEditText products,
            OutlineRoundedStyleableEditText store,
            OutlineRoundedDropDownSpinner formName,
            ProgressBar progressbar,
            RecyclerView sessionExpire,
            StyleableTextView valueText,
            StyleableTextView labelText
    ) {

        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.headerText = headerText;
        this.subtitleText = headerImageBackground;

        this.errorView = errorView;
        this.contentView = orderItem;

        this.amountText = rdos;
        this.formView = products;
        this.hintText = store;

        this.stepTracker = formName;
        this.progressBar = progressbar;
        this.footerView = sessionExpire;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    /** Binds insurances_generali_first_layout (the first constructor; views it does not hold stay null). */
    public static FormBinding2 bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        // findViewById results are not null-checked, and their types come from the parameter they
        // fill. A missing id therefore gives null, and a view of another type throws
        // ClassCastException. Trace: details2 becomes headerText, details4 valueText, the title
        // view errorView, contentLayout contentView, notes1 hintText and stepTracker stepTracker.
        // subtitleText, labelText, formView, amountText, progressBar and footerView stay null.
        return new FormBinding2(root, root.findViewById(R.id.back), root.findViewById(R.id.btnContinue),
                root.findViewById(R.id.details2), null, root.findViewById(R.id.details4), null,
                root.findViewById(R.id.insuranceGeneraliTitle), root.findViewById(R.id.contentLayout), null,
                root.findViewById(R.id.notes1), null, null, root.findViewById(R.id.stepTracker), null);
    }
}
