/*
 * Resolves the eighteen child views of the template-editing layout, from back_button to
 * user_bank_swift, and holds them with the root as final typed fields. bind looks every ID up in
 * one pass, stopping at the first one missing, and then calls the constructor with each array slot
 * cast to its widget type. There is no inflate method, so callers inflate the layout themselves
 * and pass the resulting root to bind. The constructor is public, so code can also build a binding
 * from views it already holds, without the lookup checks.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

/**
 * The views of manage_template_fragment that ManageTemplateFragment uses.
 */
public final class ManageTemplateBinding {
    /**
     * Holds the view passed to bind, cast to StyleableConstraintLayout.
     */
    public final StyleableConstraintLayout root;
    public final StyleableImageButton backButton;
    /**
     * bankCountry and beneficiaryCountry are the only drop-down spinners; every other input field
     * is an OutlineRoundedStyleableEditText.
     */
    public final OutlineRoundedDropDownSpinner bankCountry;
    public final OutlineRoundedStyleableEditText beneficiaryAddress;
    public final OutlineRoundedDropDownSpinner beneficiaryCountry;
    public final OutlineRoundedStyleableEditText beneficiaryIban;
    public final OutlineRoundedStyleableEditText beneficiaryName;
    public final OutlineRoundedStyleableEditText beneficiaryPlace;
    public final OutlineRoundedStyleableEditText beneficiarySwift;
    public final StyleableMaterialButton changePhotoButton;
    public final StyleableMaterialButton deleteButton;
    public final StyleableImageView imageButton;
    public final OutlineRoundedStyleableEditText middlemanBankInfo;
    public final OutlineRoundedStyleableEditText middlemanBankSwift;
    public final StyleableMaterialButton saveButton;
    public final ScrollView scrollView;
    public final OutlineRoundedStyleableEditText templateName;
    public final OutlineRoundedStyleableEditText userBankAccount;
    public final OutlineRoundedStyleableEditText userBankSwift;

    /**
     * Stores whatever it is given without checks, so views passed in directly may be null, unlike
     * those coming through bind.
     */
    public ManageTemplateBinding(StyleableConstraintLayout root,
            StyleableImageButton backButton,
            OutlineRoundedDropDownSpinner bankCountry,
            OutlineRoundedStyleableEditText beneficiaryAddress,
            OutlineRoundedDropDownSpinner beneficiaryCountry,
            OutlineRoundedStyleableEditText beneficiaryIban,
            OutlineRoundedStyleableEditText beneficiaryName,
            OutlineRoundedStyleableEditText beneficiaryPlace,
            OutlineRoundedStyleableEditText beneficiarySwift,
            StyleableMaterialButton changePhotoButton,
            StyleableMaterialButton deleteButton,
            StyleableImageView imageButton,
            OutlineRoundedStyleableEditText middlemanBankInfo,
            OutlineRoundedStyleableEditText middlemanBankSwift,
            StyleableMaterialButton saveButton,
            ScrollView scrollView,
            OutlineRoundedStyleableEditText templateName,
            OutlineRoundedStyleableEditText userBankAccount,
            OutlineRoundedStyleableEditText userBankSwift) {
        this.root = root;
        this.backButton = backButton;
        this.bankCountry = bankCountry;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryCountry = beneficiaryCountry;
        this.beneficiaryIban = beneficiaryIban;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryPlace = beneficiaryPlace;
        this.beneficiarySwift = beneficiarySwift;
        this.changePhotoButton = changePhotoButton;
        this.deleteButton = deleteButton;
        this.imageButton = imageButton;
        this.middlemanBankInfo = middlemanBankInfo;
        this.middlemanBankSwift = middlemanBankSwift;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.templateName = templateName;
        this.userBankAccount = userBankAccount;
        this.userBankSwift = userBankSwift;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ManageTemplateBinding bind(View root) {
        // The IDs are in alphabetical order, matching the constructor's parameter order; position
        // i here becomes the argument cast from views[i], so scroll_view at 14 becomes the
        // ScrollView argument.
        int[] ids = {R.id.back_button, R.id.bank_country, R.id.beneficiary_address, R.id.beneficiary_country, R.id.beneficiary_iban, R.id.beneficiary_name, R.id.beneficiary_place, R.id.beneficiary_swift, R.id.change_photo_button, R.id.delete_button, R.id.image_button, R.id.middleman_bank_info, R.id.middleman_bank_swift, R.id.save_button, R.id.scroll_view, R.id.template_name, R.id.user_bank_account, R.id.user_bank_swift};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById walks the whole subtree under root, so the IDs need not belong to
            // direct children.
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // The message names the first missing ID by its full resource name, resolved
                // through root's Resources; IDs after it are not looked up.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The casts are positional. If an ID is inserted into the array without shifting these
        // indices, every later argument receives the wrong view. That causes a ClassCastException,
        // or a wrongly assigned field when the two widget types happen to match.
        return new ManageTemplateBinding((StyleableConstraintLayout) root,
                (StyleableImageButton) views[0],
                (OutlineRoundedDropDownSpinner) views[1],
                (OutlineRoundedStyleableEditText) views[2],
                (OutlineRoundedDropDownSpinner) views[3],
                (OutlineRoundedStyleableEditText) views[4],
                (OutlineRoundedStyleableEditText) views[5],
                (OutlineRoundedStyleableEditText) views[6],
                (OutlineRoundedStyleableEditText) views[7],
                (StyleableMaterialButton) views[8],
                (StyleableMaterialButton) views[9],
                (StyleableImageView) views[10],
                (OutlineRoundedStyleableEditText) views[11],
                (OutlineRoundedStyleableEditText) views[12],
                (StyleableMaterialButton) views[13],
                (ScrollView) views[14],
                (OutlineRoundedStyleableEditText) views[15],
                (OutlineRoundedStyleableEditText) views[16],
                (OutlineRoundedStyleableEditText) views[17]);
    }
}
