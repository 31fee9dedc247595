/*
 * Holds the views of one of three layouts in fourteen shared view fields, with layoutVariant 0, 1
 * or 2 set by whichever constructor ran. The field names fit variant 0's widgets. Variants 1 and 2
 * reuse the same fields for unrelated widgets, so guidelineEnd can be a ProgressBar and
 * primaryButton an ErrorView. Apart from root, only titleText and secondaryButton have concrete
 * types, which every constructor's argument types satisfy. Callers check layoutVariant before
 * casting any other field.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableProgressCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class OtpScreenBinding {
    public final View contentLayout;
    public final View formLayout;
    public final View footerText;
    /**
     * A Guideline only in variant 0. Variant 1 stores a StyleableTextView here and variant 2 a
     * Group.
     */
    public final View guidelineBottom;
    /**
     * A Guideline only in variant 0. Variant 1 stores a StyleableTextView here and variant 2 a
     * ProgressBar.
     */
    public final View guidelineEnd;
    /**
     * A Guideline only in variant 0. Variant 1 stores any View here and variant 2 a
     * StyleableImageButton.
     */
    public final View guidelineStart;
    public final View hintText;
    /**
     * An OutlineRoundedStyleableEditText only in variant 0. Variant 1 accepts any View here and
     * variant 2 stores a Group.
     */
    public final View inputField;
    // Identifies the layout these views were bound from.
    public final int layoutVariant;
    /**
     * A StyleableMaterialButton in variants 0 and 1, but an ErrorView in variant 2.
     */
    public final View primaryButton;
    /**
     * Variants 1 and 2 store a StyleableConstraintLayout here, so casting root to that class holds
     * only for those two.
     */
    public final ConstraintLayout root;
    public final MaterialButton secondaryButton;
    public final View subtitleText;
    public final StyleableTextView titleText;
    /**
     * A SwitchCompat only in variant 0. Variant 1 stores a StyleableTextView here and variant 2 a
     * StyleableImageButton.
     */
    public final View toggleSwitch;

    /**
     * Variant 0. The parameter order differs from the field order. Its two buttons, four text
     * views and three Guidelines can be swapped among same-typed arguments without a compile
     * error.
     */
    public OtpScreenBinding(ConstraintLayout root, StyleableMaterialButton primaryButton, StyleableMaterialButton secondaryButton, ConstraintLayout contentLayout, StyleableTextView titleText, SwitchCompat toggleSwitch, StyleableTextView subtitleText, ConstraintLayout formLayout, StyleableTextView hintText, OutlineRoundedStyleableEditText inputField, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineBottom, StyleableTextView footerText) {
        this.layoutVariant = 0;
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.subtitleText = subtitleText;
        this.formLayout = formLayout;
        this.hintText = hintText;
        this.inputField = inputField;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.footerText = footerText;
    }

    /**
     * Variant 1. inputField and guidelineStart take plain Views, so any view fits there, while
     * guidelineEnd and guidelineBottom take text views.
     */
    public OtpScreenBinding(StyleableConstraintLayout root, StyleableTextView titleText, StyleableTextView subtitleText, StyleableProgressCardView contentLayout, StyleableMaterialButton primaryButton, StyleableImageButton formLayout, StyleableTextView hintText, StyleableTextView footerText, StyleableTextView toggleSwitch, View inputField, View guidelineStart, StyleableTextView guidelineEnd, StyleableTextView guidelineBottom, StyleableMaterialButton secondaryButton) {
        this.layoutVariant = 1;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.formLayout = formLayout;
        this.hintText = hintText;
        this.footerText = footerText;
        this.toggleSwitch = toggleSwitch;
        this.inputField = inputField;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Variant 2. The ErrorView, RecyclerView, two ProgressBars and two Groups all go into fields
     * named for other widgets, and five StyleableImageButtons fill contentLayout, formLayout,
     * subtitleText, toggleSwitch and guidelineStart.
     */
    public OtpScreenBinding(StyleableConstraintLayout root, StyleableImageButton contentLayout, StyleableImageButton formLayout, ErrorView primaryButton, ExtendedFloatingActionButton secondaryButton, StyleableImageButton subtitleText, RecyclerView hintText, ProgressBar footerText, StyleableImageButton toggleSwitch, Group inputField, StyleableImageButton guidelineStart, ProgressBar guidelineEnd, Group guidelineBottom, StyleableTextView titleText) {
        this.layoutVariant = 2;
        this.root = root;
        this.contentLayout = contentLayout;
        this.formLayout = formLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.toggleSwitch = toggleSwitch;
        this.inputField = inputField;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.titleText = titleText;
    }
}
