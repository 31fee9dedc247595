/*
 * Holds the views of the location filter sheet: a title, an info text, a radio group, the radio
 * buttons rbAll, rbOnlyAtms and rbOnlyBraches, and a save button.
 */
package app.binding;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of layout locations_filter_bottom_sheet (LocationFilterBottomSheet).
 */
public final class LocationsFilterBottomSheetBinding {
    public final ConstraintLayout root;
    public final StyleableMaterialButton btnSave;
    public final RadioGroup radioGroup;
    public final StyleableRadioButton rbAll;
    public final StyleableRadioButton rbOnlyAtms;
    public final StyleableRadioButton rbOnlyBraches;
    public final StyleableTextView tvInfo;
    public final StyleableTextView tvTitle;

    /**
     * The constructor only stores what it is given. The caller must look up and pass every view in
     * this parameter order, since nothing here inflates or checks them.
     */
    public LocationsFilterBottomSheetBinding(ConstraintLayout root, StyleableMaterialButton btnSave, RadioGroup radioGroup,
            StyleableRadioButton rbAll, StyleableRadioButton rbOnlyAtms, StyleableRadioButton rbOnlyBraches,
            StyleableTextView tvInfo, StyleableTextView tvTitle) {
        this.root = root;
        this.btnSave = btnSave;
        this.radioGroup = radioGroup;
        this.rbAll = rbAll;
        this.rbOnlyAtms = rbOnlyAtms;
        this.rbOnlyBraches = rbOnlyBraches;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }
}
