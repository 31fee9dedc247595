/*
 * Holds references to the views of a form screen in public final fields, filled by one of two
 * 19-argument constructors or by the static bind method. The first constructor puts widgets such
 * as the confirm button, check boxes, edit text, progress bar and step tracker into fields typed
 * as plain View. The second stores views matching the field names. bind looks up two views in an
 * already inflated hierarchy and leaves every other field null, so callers of its result must
 * null-check before use.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls.StepTracker;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binding shared by two layouts; the fields hold different views depending on the constructor used.
 */
public final class FormBinding {

    /**
     * Fields typed as View hold different widget classes depending on the constructor, so a caller
     * casting one must know which constructor built the object.
     */
    public final View scrollView;
    public final View contentGroup;
    public final StyleableTextView titleText;
    public final StyleableTextView subtitleText;
    public final StyleableTextView amountText;
    public final StyleableTextView dateText;
    public final StyleableTextView balanceText;
    public final StyleableTextView feeText;
    public final View guideline;
    public final StyleableImageButton backButton;
    public final StyleableTextView descriptionText;
    public final View helpButton;
    public final StyleableTextView noteText;
    public final StyleableTextView totalText;
    public final View closeButton;
    public final View bottomLayout;
    public final View submitButton;
    public final StyleableTextView statusText;

    // The root layout is accepted but not kept.
    public FormBinding(
            final ConstraintLayout rootLayout,
            final StyleableImageButton backButton,
            final StyleableMaterialButton confirmButton,
            final StyleableTextView titleText,
            final View divider,
            final CheckBox checkBox,
            final StyleableTextView subtitleText,
            final CheckBox extraCheckBox,
            final StyleableTextView amountText,
            final OutlineRoundedStyleableEditText editText,
            final StyleableTextView dateText,
            final StyleableTextView balanceText,
            final StyleableTextView feeText,
            final StyleableTextView descriptionText,
            final StyleableTextView noteText,
            final StyleableTextView totalText,
            final StyleableTextView statusText,
            final ProgressBar progressBar,
            final StepTracker stepTracker
    ) {
        // Each field receives the argument at the fitting position. For example, scrollView
        // receives the confirm button, contentGroup the divider, helpButton the edit text and
        // submitButton the step tracker, so these fields must be cast to those types when this
        // constructor was used.
        this.backButton = backButton;
        this.scrollView = confirmButton;
        this.titleText = titleText;
        this.contentGroup = divider;
        this.bottomLayout = checkBox;
        this.subtitleText = subtitleText;
        this.guideline = extraCheckBox;
        this.amountText = amountText;
        this.helpButton = editText;
        this.dateText = dateText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.totalText = totalText;
        this.statusText = statusText;
        this.closeButton = progressBar;
        this.submitButton = stepTracker;
    }

    // The content layout is accepted but not kept.
    public FormBinding(
            final ScrollView scrollView,
            final Group contentGroup,
            final StyleableTextView titleText,
            final StyleableTextView subtitleText,
            final StyleableTextView amountText,
            final ConstraintLayout contentLayout,
            final StyleableTextView dateText,
            final StyleableTextView balanceText,
            final StyleableTextView feeText,
            final Guideline guideline,
            final StyleableImageButton backButton,
            final StyleableTextView descriptionText,
            final StyleableImageButton helpButton,
            final StyleableTextView noteText,
            final StyleableTextView totalText,
            final StyleableImageButton closeButton,
            final ConstraintLayout bottomLayout,
            StyleableImageButton submitButton,
            StyleableTextView statusText
    ) {
        // Every field takes the argument of the same name, so each stored view matches its field
        // name.
        this.scrollView = scrollView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.guideline = guideline;
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.helpButton = helpButton;
        this.noteText = noteText;
        this.totalText = totalText;
        this.closeButton = closeButton;
        this.bottomLayout = bottomLayout;
        this.submitButton = submitButton;
        this.statusText = statusText;
    }

    /**
     * Binds a layout of the second form (the exchange details' exchange_details_fragment); views
     * the layout does not hold stay null.
     */
    public static FormBinding bind(View view) {
        // The cast on the first null and the typed arguments at positions 13 (helpButton) and 17
        // (bottomLayout) fit only the second constructor, whose parameters at those positions are
        // an image button and a ConstraintLayout. findViewById yields null when the id is absent,
        // which leaves that field null too. A view of another class under either id makes the cast
        // throw ClassCastException.
        return new FormBinding((ScrollView) null, null, null, null, null, null, null, null, null, null, null, null,
                (StyleableImageButton) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.helpButton), null, null, null,
                (ConstraintLayout) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.bottomLayout), null, null);
    }
}
