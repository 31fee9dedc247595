/*
 * One binding type serves two unrelated layouts, chosen by which factory builds it. inflate and
 * bind produce the login-type sheet and leave the signature fields null. inflateSignatures
 * produces the signatures screen and leaves the login fields null, so callers must read only the
 * fields of the layout they inflated. bind checks views in a fixed order and throws on the first
 * one missing. inflateSignatures fetches its four views through ScreenLayoutBinding.required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binds choose_login_type_bottom_sheet: a row with a radio button for each login type (PIN,
 * fingerprint), and the yes/no buttons; or (inflateSignatures) orders_and_packages_signatures_fragment:
 * back, title, the order's or package's ID and the workflows list (the other variant's fields null).
 */
public final class ChooseLoginTypeBottomSheetBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout pinLoginType;
    public final AppCompatRadioButton pinCodeRadioButton;
    public final ConstraintLayout fingerprintLoginType;
    public final AppCompatRadioButton fingerprintRadioButton;
    public final StyleableMaterialButton btnYes;
    public final StyleableMaterialButton btnNo;
    public final StyleableImageButton signaturesBackButton;
    public final StyleableTextView signaturesTitle;
    public final StyleableTextView idLabelAndValue;
    public final RecyclerView signaturesRecyclerView;

    /**
     * Login-type form: every signature field is set to null.
     */
    public ChooseLoginTypeBottomSheetBinding(ConstraintLayout root, ConstraintLayout pinLoginType,
            AppCompatRadioButton pinCodeRadioButton, ConstraintLayout fingerprintLoginType,
            AppCompatRadioButton fingerprintRadioButton, StyleableMaterialButton btnYes, StyleableMaterialButton btnNo) {
        this.root = root;
        this.pinLoginType = pinLoginType;
        this.pinCodeRadioButton = pinCodeRadioButton;
        this.fingerprintLoginType = fingerprintLoginType;
        this.fingerprintRadioButton = fingerprintRadioButton;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.signaturesBackButton = null;
        this.signaturesTitle = null;
        this.idLabelAndValue = null;
        this.signaturesRecyclerView = null;
    }

    /**
     * Signatures form: every login-type field, including both buttons, is set to null.
     */
    public ChooseLoginTypeBottomSheetBinding(ConstraintLayout root, StyleableImageButton signaturesBackButton,
            StyleableTextView signaturesTitle, StyleableTextView idLabelAndValue, RecyclerView signaturesRecyclerView) {
        this.root = root;
        this.pinLoginType = null;
        this.pinCodeRadioButton = null;
        this.fingerprintLoginType = null;
        this.fingerprintRadioButton = null;
        this.btnYes = null;
        this.btnNo = null;
        this.signaturesBackButton = signaturesBackButton;
        this.signaturesTitle = signaturesTitle;
        this.idLabelAndValue = idLabelAndValue;
        this.signaturesRecyclerView = signaturesRecyclerView;
    }

    public static ChooseLoginTypeBottomSheetBinding inflateSignatures(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in inflate, parent only supplies layout params unless attachToParent is true, in
        // which case it must be non-null.
        View root = inflater.inflate(R.layout.orders_and_packages_signatures_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root and each fetched view are cast to the field's type, so a view of another type
        // under one of these ids throws ClassCastException here.
        return new ChooseLoginTypeBottomSheetBinding((ConstraintLayout) root,
                (StyleableImageButton) ScreenLayoutBinding.required(root, R.id.signatures_back_button),
                (StyleableTextView) ScreenLayoutBinding.required(root, R.id.signatures_title),
                (StyleableTextView) ScreenLayoutBinding.required(root, R.id.id_label_and_value),
                (RecyclerView) ScreenLayoutBinding.required(root, R.id.signatures_recycler_view));
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static ChooseLoginTypeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_login_type_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast happens only after every child has been found.
     */
    public static ChooseLoginTypeBottomSheetBinding bind(View rootView) {
        // id always holds the id of the lookup just made, so when a lookup yields null the
        // exception below names exactly that view.
        int id = R.id.pin_login_type;
        ConstraintLayout pinLoginType = ViewBindings.findChildViewById(rootView, id);
        if (pinLoginType != null) {
            id = R.id.pin_code_radio_button;
            // Each radio button is searched inside its own row rather than from the root, so the
            // row must contain it. A radio button with the right id placed elsewhere in the layout
            // would not be found.
            AppCompatRadioButton pinCodeRadioButton = ViewBindings.findChildViewById(pinLoginType, id);
            if (pinCodeRadioButton != null) {
                id = R.id.fingerprint_login_type;
                ConstraintLayout fingerprintLoginType = ViewBindings.findChildViewById(rootView, id);
                if (fingerprintLoginType != null) {
                    id = R.id.fingerprint_radio_button;
                    AppCompatRadioButton fingerprintRadioButton = ViewBindings.findChildViewById(fingerprintLoginType, id);
                    if (fingerprintRadioButton != null) {
                        id = R.id.btn_yes;
                        StyleableMaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
                        if (btnYes != null) {
                            id = R.id.btn_no;
                            StyleableMaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
                            if (btnNo != null) {
                                return new ChooseLoginTypeBottomSheetBinding((ConstraintLayout) rootView, pinLoginType,
                                        pinCodeRadioButton, fingerprintLoginType, fingerprintRadioButton, btnYes, btnNo);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if both rows and the pin radio
        // button are present but the fingerprint radio button is absent, id is left at
        // fingerprint_radio_button and the message names it; btn_yes and btn_no are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
