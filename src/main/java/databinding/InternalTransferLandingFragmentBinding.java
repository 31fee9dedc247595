/*
 * Collects the views of the internal transfer's first screen into public final fields so they are
 * read without repeated lookups. The class has no inflate or bind. Whoever builds it must already
 * hold the inflated views and pass all fourteen in the constructor's order.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout internal_transfer_landing_fragment (an internal transfer's first step); the
 * fragment finds them and builds the binding itself.
 */
public final class InternalTransferLandingFragmentBinding {
    public final ScrollView root;
    public final OutlineRoundedStyleableEditText amountInput;
    public final StyleableImageButton backButton;
    public final StyleableConstraintLayout container;
    public final StyleableMaterialButton continueButton;
    public final ProgressBar progressBar;
    public final OutlineRoundedDropDownSpinner creditAccountsSpinner;
    public final ViewPager2 debitAccountsPager;
    public final StyleableTextView fromAccountText;
    /**
     * A ConstraintLayout Group has no children of its own. It sets the visibility of the views it
     * references, so hiding it hides those views together.
     */
    public final Group group;
    /**
     * Typed as a plain View, so any widget at that id fits, but callers get no widget-specific
     * methods.
     */
    public final View header;
    public final StyleableTextView stepText;
    public final StyleableTextView titleText;
    public final LnceView lnceView;

    /**
     * The constructor stores each argument as given, with no null or type checks. fromAccountText,
     * stepText and titleText share a type, so passing them in another order compiles and writes
     * text into the wrong view.
     */
    public InternalTransferLandingFragmentBinding(ScrollView root, OutlineRoundedStyleableEditText amountInput,
            StyleableImageButton backButton, StyleableConstraintLayout container, StyleableMaterialButton continueButton,
            ProgressBar progressBar, OutlineRoundedDropDownSpinner creditAccountsSpinner, ViewPager2 debitAccountsPager,
            StyleableTextView fromAccountText, Group group, View header, StyleableTextView stepText,
            StyleableTextView titleText, LnceView lnceView) {
        this.root = root;
        this.amountInput = amountInput;
        this.backButton = backButton;
        this.container = container;
        this.continueButton = continueButton;
        this.progressBar = progressBar;
        this.creditAccountsSpinner = creditAccountsSpinner;
        this.debitAccountsPager = debitAccountsPager;
        this.fromAccountText = fromAccountText;
        this.group = group;
        this.header = header;
        this.stepText = stepText;
        this.titleText = titleText;
        this.lnceView = lnceView;
    }
}
