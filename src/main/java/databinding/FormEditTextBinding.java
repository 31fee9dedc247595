/*
 * Wraps a LinearLayout root and finds its text field and slider by id in the private constructor.
 * inflate creates the layout and hands it to bind, which only casts and wraps.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/** Holds the views of form_edit_text (FormEditText): the text input and the slider under it. */
public final class FormEditTextBinding {
    public final LinearLayout root;
    public final OutlineRoundedStyleableEditText editText;
    public final Slider slider;

    private FormEditTextBinding(LinearLayout root) {
        this.root = root;
        this.editText = root.findViewById(R.id.edit_text);
        // Slider is the Material Components slider. Neither lookup is checked, so a field is null
        // when its id is absent.
        this.slider = root.findViewById(R.id.slider);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FormEditTextBinding bind(View view) {
        // Throws ClassCastException when view is not a LinearLayout.
        return new FormEditTextBinding((LinearLayout) view);
    }

    public static FormEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.form_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
