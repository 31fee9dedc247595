/*
 * Groups the three views of a filter field (a dropdown text field, a flex container for chips and
 * a hint text) into public final fields, assigned once and unchecked from the constructor
 * arguments, so null arguments stay null.
 */
package app.binding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class FilterFieldHolder {

    public final MaterialAutoCompleteTextView dropdownField;
    public final FlexboxLayout chipsContainer;
    public final StyleableTextView hintText;

    public FilterFieldHolder(
            MaterialAutoCompleteTextView dropdownField,
            FlexboxLayout chipsContainer,
            StyleableTextView hintText
    ) {
        this.dropdownField = dropdownField;
        this.chipsContainer = chipsContainer;
        this.hintText = hintText;
    }
}
