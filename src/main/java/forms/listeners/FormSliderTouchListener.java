package forms.listeners;

import com.google.android.material.slider.Slider;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView;

import kotlin.jvm.internal.Intrinsics;

import slider.SliderTouchListener;

public final class FormSliderTouchListener implements SliderTouchListener {

    public final FormEditText editText;

    public FormSliderTouchListener(FormEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onStartTrackingTouch(Object slider) {
        // The cast comes first, so a non-Slider argument throws ClassCastException before the null
        // check.
        Intrinsics.checkNotNullParameter((Slider) slider, "slider");
    }

    @Override
    public final void onStopTrackingTouch(Object slider) {
        Intrinsics.checkNotNullParameter((Slider) slider, "slider");
        // Postback fires only when the drag ends, not on every value change.
        FormView.triggerPostback(editText);
    }
}
