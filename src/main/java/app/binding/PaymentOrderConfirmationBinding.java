/*
 * Inflates the payment order confirmation screen and binds its back and confirm buttons, progress
 * bar, recycler view, step text and title. inflate is the only factory: it inflates the layout and
 * verifies every required child in a fixed order. It then either returns a binding with variant 2
 * or throws, naming the first child it could not find. Five guidelines are verified but not kept.
 * getLayout returns the root for every variant.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentOrderConfirmationBinding {

    // Layout variant this binding was created for.
    public final int variant;

    public final StyleableConstraintLayout layout;

    public final StyleableImageButton backButton;
    public final StyleableMaterialButton confirmButton;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public final StyleableTextView stepText;
    public final StyleableTextView titleText;

    /**
     * Variant 2, which inflate uses, falls to default and gets the same root as 0 and 1.
     */
    public StyleableConstraintLayout getLayout() {

        switch (variant) {

            case 0:
            case 1:
            default:

                return layout;

        }

    }

    /**
     * Arguments map to the fields by position, and the variant number is stored exactly as passed.
     */
    public PaymentOrderConfirmationBinding(

            StyleableConstraintLayout rootView,

            StyleableImageButton paymentOrderConfirmationBackButton,
            StyleableMaterialButton paymentOrderConfirmationConfirmButton,

            ProgressBar paymentOrderConfirmationContinueProgressBar,
            RecyclerView paymentOrderConfirmationRecyclerView,

            StyleableTextView paymentOrderConfirmationStepText,
            StyleableTextView paymentOrderConfirmationTitle,
            int variant

    ) {

        this.variant = variant;

        this.layout = rootView;

        this.backButton = paymentOrderConfirmationBackButton;
        this.confirmButton = paymentOrderConfirmationConfirmButton;

        this.progressBar = paymentOrderConfirmationContinueProgressBar;
        this.recyclerView = paymentOrderConfirmationRecyclerView;

        this.stepText = paymentOrderConfirmationStepText;
        this.titleText = paymentOrderConfirmationTitle;

    }

    public static PaymentOrderConfirmationBinding inflate(

            LayoutInflater inflater, ViewGroup parent

    ) {

        // attachToRoot is false and the method takes no attach flag, so the returned root is never
        // added to parent; the caller adds it.
        View root = inflater.inflate(R.layout.payment_order_confirmation_fragment, parent, false);

        // id records the lookup under way, so on a break it is the id whose view was null.
        int id;

        missingId: {

            id = R.id.confirmation_back_button;

            StyleableImageButton paymentOrderConfirmationBackButton = (StyleableImageButton) ViewBindings.findChildViewById(root, R.id.confirmation_back_button);

            if (paymentOrderConfirmationBackButton == null) {

                break missingId;

            }

            id = R.id.confirmation_confirm__button;

            StyleableMaterialButton paymentOrderConfirmationConfirmButton = (StyleableMaterialButton) ViewBindings.findChildViewById(root, R.id.confirmation_confirm__button);

            if (paymentOrderConfirmationConfirmButton == null) {

                break missingId;

            }

            // The root cast sits between the lookups. A root that is not a
            // StyleableConstraintLayout throws ClassCastException only after both buttons were
            // found, and before the remaining checks run.
            StyleableConstraintLayout rootLayout = (StyleableConstraintLayout) root;

            id = R.id.confirmation_continue_progress_bar;

            ProgressBar paymentOrderConfirmationContinueProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.confirmation_continue_progress_bar);

            if (paymentOrderConfirmationContinueProgressBar == null) {

                break missingId;

            }

            id = R.id.confirmation_recycler_view;

            RecyclerView paymentOrderConfirmationRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.confirmation_recycler_view);

            if (paymentOrderConfirmationRecyclerView == null) {

                break missingId;

            }

            id = R.id.confirmation_step_text;

            StyleableTextView paymentOrderConfirmationStepText = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.confirmation_step_text);

            if (paymentOrderConfirmationStepText == null) {

                break missingId;

            }

            id = R.id.confirmation_title;

            StyleableTextView paymentOrderConfirmationTitle = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.confirmation_title);

            if (paymentOrderConfirmationTitle == null) {

                break missingId;

            }

            // The guidelines are looked up only to confirm the layout has them; a missing one
            // fails the whole inflate, just like a missing view that is kept.
            id = R.id.guideline_horizontal_begin_70;

            // A view with this id that is not a Guideline makes the cast throw ClassCastException;
            // a null result casts without error and takes the break.
            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_begin_70) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_begin_24;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_begin_24) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_begin_64;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_begin_64) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_end_24;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_end_24) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_end_64;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_end_64) == null) {

                break missingId;

            }

            // Reached only when all eleven lookups succeeded: six views kept plus five guidelines
            // checked.
            return new PaymentOrderConfirmationBinding(rootLayout,
                    paymentOrderConfirmationBackButton,
                    paymentOrderConfirmationConfirmButton,
                    paymentOrderConfirmationContinueProgressBar,
                    paymentOrderConfirmationRecyclerView,
                    paymentOrderConfirmationStepText,
                    paymentOrderConfirmationTitle,
                    2
            );

        }

        // Example: if the recycler view is missing, the checks for the buttons and the progress
        // bar pass, id is R.id.confirmation_recycler_view, and the message ends with its full
        // resource name.
        String missingId =

                root.getResources().getResourceName(id);

        // The NullPointerException carries the missing view's resource name; no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
