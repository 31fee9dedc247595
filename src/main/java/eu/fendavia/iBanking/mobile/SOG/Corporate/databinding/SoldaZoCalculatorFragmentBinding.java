/*
 * Inflates the currency calculator layout and keeps seven views: the back button, the top and
 * bottom amount fields with their currency pickers, and the switch button between them. inflate()
 * finds each child by id and passes it to the constructor. The constructor also stores the two
 * pickers a second time under the names firstCurrencyPicker and secondCurrencyPicker.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/**
 * The views of layout solda_zo_calculator_fragment (SoldaZoCalculatorFragment). The currency pickers
 * are also named as their listeners name them: the first is the bottom one (RsdCurrencyPickerListener),
 * the second the top one (SecondCurrencyPickerListener).
 */
public final class SoldaZoCalculatorFragmentBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton landingBackButton;
    /**
     * Top row: this picker belongs with amountTop.
     */
    public final IconCurrencyPickerView iconCurrencyPickerViewTop;
    public final OutlineRoundedStyleableEditText amountTop;
    public final StyleableImageButton switchCurrencyButton;
    /**
     * Bottom row: this picker belongs with amountBottom.
     */
    public final IconCurrencyPickerView iconCurrencyPickerViewBottom;
    public final OutlineRoundedStyleableEditText amountBottom;
    public final IconCurrencyPickerView firstCurrencyPicker;
    public final IconCurrencyPickerView secondCurrencyPicker;

    /**
     * Takes seven parameters but fills nine fields; the last two are derived from the pickers and
     * not passed in.
     */
    public SoldaZoCalculatorFragmentBinding(ConstraintLayout root, StyleableImageButton landingBackButton,
            IconCurrencyPickerView iconCurrencyPickerViewTop, OutlineRoundedStyleableEditText amountTop,
            StyleableImageButton switchCurrencyButton, IconCurrencyPickerView iconCurrencyPickerViewBottom,
            OutlineRoundedStyleableEditText amountBottom) {
        this.root = root;
        this.landingBackButton = landingBackButton;
        this.iconCurrencyPickerViewTop = iconCurrencyPickerViewTop;
        this.amountTop = amountTop;
        this.switchCurrencyButton = switchCurrencyButton;
        this.iconCurrencyPickerViewBottom = iconCurrencyPickerViewBottom;
        this.amountBottom = amountBottom;
        // These are the same objects as the top and bottom picker fields, not copies, so state set
        // through one name is seen through the other.
        this.firstCurrencyPicker = iconCurrencyPickerViewBottom;
        this.secondCurrencyPicker = iconCurrencyPickerViewTop;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SoldaZoCalculatorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand only when attachToParent is set;
        // that branch needs a non-null parent.
        View view = inflater.inflate(R.layout.solda_zo_calculator_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Each findViewById result is cast to the matching constructor parameter type. A missing
        // id gives null, which is stored unchecked, and a view of another type throws
        // ClassCastException here.
        return new SoldaZoCalculatorFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.landing_back_button),
                view.findViewById(R.id.icon_currency_picker_view_top), view.findViewById(R.id.amount_top),
                view.findViewById(R.id.switch_currency_button), view.findViewById(R.id.icon_currency_picker_view_bottom),
                view.findViewById(R.id.amount_bottom));
    }
}
