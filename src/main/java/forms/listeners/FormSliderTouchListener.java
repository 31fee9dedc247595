/*
 * Pushes a form field's slider value to the form once the user lets go of the slider, not on every
 * step of a drag. It holds the field it was made for, and both touch callbacks reject a null
 * slider.
 */
package forms.listeners;

import com.google.android.material.slider.Slider;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView;

import kotlin.jvm.internal.Intrinsics;


public final class FormSliderTouchListener implements Slider.OnSliderTouchListener {

    /**
     * Form field whose postback is fired when a drag ends.
     */
    public final FormEditText editText;

    public FormSliderTouchListener(FormEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Fires once per drag, after the last value change, with the whole field rather than the
        // slider.
        FormView.Companion.triggerPostback(editText);
    }
}
