/*
 * Looks up the twenty child views of manage_beneficiary_fragment by resource ID and keeps them as
 * typed final fields beside the root constraint layout. inflate creates the view tree unattached,
 * adds it to the parent itself when asked, and hands it to bind. bind resolves every ID in a fixed
 * order into an array and passes that array to the private constructor, which casts each slot by
 * position. The order of the ID array in bind and the indices in the constructor must match, so
 * adding or moving a view means editing both together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

/**
 * The views of manage_beneficiary_fragment that ManageBeneficiaryFragment and its pieces use.
 */
public final class ManageBeneficiaryBinding {
    /**
     * The view given to bind, cast to StyleableConstraintLayout; a root of any other type makes
     * bind throw ClassCastException.
     */
    public final StyleableConstraintLayout root;
    public final StyleableImageButton backButton;
    public final StyleableMaterialButton deleteButton;
    public final LnceView stateLayout;
    public final FrameLayout errorLayout;
    public final ScrollView contentLayout;
    public final StyleableImageView beneficiaryImageButton;
    public final OutlineRoundedStyleableEditText customNameInput;
    public final OutlineRoundedStyleableEditText creditorNameInput;
    public final OutlineRoundedStyleableEditText creditAccountInput;
    public final OutlineRoundedStyleableEditText paymentCodeInput;
    public final OutlineRoundedStyleableEditText purposeInput;
    public final OutlineRoundedStyleableEditText firstCodeInput;
    public final OutlineRoundedStyleableEditText firstReferenceInput;
    public final OutlineRoundedStyleableEditText secondCodeInput;
    public final OutlineRoundedStyleableEditText secondReferenceInput;
    public final OutlineRoundedStyleableEditText thirdCodeInput;
    public final OutlineRoundedStyleableEditText thirdReferenceInput;
    public final OutlineRoundedDropDownSpinner payersAccount;
    public final ProgressBar loadingIndicator;
    public final StyleableMaterialButton saveButton;

    /**
     * Private, so every instance comes from bind, which guarantees twenty non-null views in the ID
     * array's order: index 0 is back_button and index 19 is save_button.
     */
    private ManageBeneficiaryBinding(StyleableConstraintLayout root, View[] views) {
        this.root = root;
        // Each cast relies on the layout declaring the matching widget type at that ID; a mismatch
        // throws ClassCastException here rather than later in the fragment.
        this.backButton = (StyleableImageButton) views[0];
        this.deleteButton = (StyleableMaterialButton) views[1];
        this.stateLayout = (LnceView) views[2];
        this.errorLayout = (FrameLayout) views[3];
        this.contentLayout = (ScrollView) views[4];
        this.beneficiaryImageButton = (StyleableImageView) views[5];
        this.customNameInput = (OutlineRoundedStyleableEditText) views[6];
        this.creditorNameInput = (OutlineRoundedStyleableEditText) views[7];
        this.creditAccountInput = (OutlineRoundedStyleableEditText) views[8];
        this.paymentCodeInput = (OutlineRoundedStyleableEditText) views[9];
        this.purposeInput = (OutlineRoundedStyleableEditText) views[10];
        this.firstCodeInput = (OutlineRoundedStyleableEditText) views[11];
        this.firstReferenceInput = (OutlineRoundedStyleableEditText) views[12];
        this.secondCodeInput = (OutlineRoundedStyleableEditText) views[13];
        this.secondReferenceInput = (OutlineRoundedStyleableEditText) views[14];
        this.thirdCodeInput = (OutlineRoundedStyleableEditText) views[15];
        this.thirdReferenceInput = (OutlineRoundedStyleableEditText) views[16];
        this.payersAccount = (OutlineRoundedDropDownSpinner) views[17];
        this.loadingIndicator = (ProgressBar) views[18];
        this.saveButton = (StyleableMaterialButton) views[19];
    }

    public static ManageBeneficiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is what bind casts to StyleableConstraintLayout; attaching is then done by
        // hand.
        View root = inflater.inflate(R.layout.manage_beneficiary_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ManageBeneficiaryBinding bind(View root) {
        // Position i here becomes views[i] in the constructor; for example R.id.payers_account at
        // position 17 is cast to OutlineRoundedDropDownSpinner.
        int[] ids = {R.id.back_button, R.id.delete_button, R.id.state_layout, R.id.error_layout, R.id.content_layout, R.id.beneficiary_image_button, R.id.custom_name_input, R.id.creditor_name_input, R.id.credit_account_input, R.id.payment_code_input, R.id.purpose_input, R.id.first_code_input, R.id.first_reference_input, R.id.second_code_input, R.id.second_reference_input, R.id.third_code_input, R.id.third_reference_input, R.id.payers_account, R.id.loading_indicator, R.id.save_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches root and all its descendants, so an ID nested at any depth
            // below root is found.
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Throws on the first ID not found, so later IDs are never looked up;
                // getResourceName gives the full package:type/name form.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast only after every lookup succeeds, so a wrong root type shows up only
        // when all twenty children are present.
        return new ManageBeneficiaryBinding((StyleableConstraintLayout) root, views);
    }
}
