/*
 * Copies each slider value into the text box of its form field, writing whole numbers for integer
 * fields and plain float text for the rest. Any exception raised while formatting is caught, and
 * the raw value is written instead.
 */
package forms.listeners;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldType;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText;

import app.core2.AmountFormatter;

import kotlin.Result;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.slider.Slider;

public final class FormSliderValueListener implements Slider.OnChangeListener {

    public final FormEditText editText;

    public FormSliderValueListener(FormEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Holds either Unit on success or a Kotlin Result failure that wraps the caught exception.
        Object o;
        try {
            boolean isInteger = Intrinsics.areEqual(editText.getFormField().type, FormFieldType.INTEGER.getValue());
            if (isInteger) {
                // The int cast truncates toward zero, so 3.7 becomes "3" and -2.9 becomes "-2".
                editText.getBinding().editText.setText(String.valueOf((int) value));
            } else {
                // String.valueOf on the float keeps the fraction, so 3.7 gives "3.7" and 5.0 gives
                // "5.0".
                editText.getBinding().editText.setText(String.valueOf(value));
            }
            o = Unit.INSTANCE;

        } catch (Throwable error) {
            o = kotlin.ResultKt.createFailure(error);
        }
        // On failure fall back to the raw slider value.
        Throwable failure = o instanceof Result.Failure ? ((Result.Failure) o).exception : null;
        // Reached only when the try block threw, so the integer formatting is skipped.
        if (failure != null) {
            editText.getBinding().editText.setText(String.valueOf(value));
        }
    }
}
