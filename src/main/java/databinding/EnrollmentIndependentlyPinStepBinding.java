/*
 * Inflates the PIN step layout and finds its child views by id when the binding is built. The
 * constructor is private, so inflate is the only way to get an instance. The lookups are not
 * checked, so a field is null when its id is absent from the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of enrollment_independently_pin_step: the steps, the title, the PIN twice and the buttons. */
public final class EnrollmentIndependentlyPinStepBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final StepsView stepsView;
    public final StyleableTextView title;
    public final PinView pinView;
    public final PinView pinViewRepeat;
    public final StyleableMaterialButton continueButton;

    private EnrollmentIndependentlyPinStepBinding(ConstraintLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.stepsView = root.findViewById(R.id.steps_view);
        this.title = root.findViewById(R.id.title);
        this.pinView = root.findViewById(R.id.pin_view);
        this.pinViewRepeat = root.findViewById(R.id.repeat_pin_view);
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EnrollmentIndependentlyPinStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater take the parent's layout params without attaching, so
        // the view is attached at most once, by the addView below. parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.enrollment_independently_pin_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new EnrollmentIndependentlyPinStepBinding((ConstraintLayout) root);
    }
}
