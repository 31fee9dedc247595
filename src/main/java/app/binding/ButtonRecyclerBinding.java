package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

/**
 * Binding for a screen with a back button above a list; both references are fixed once
 * constructed.
 */
public final class ButtonRecyclerBinding {

    public final StyleableImageButton backButton;

    public final RecyclerView recyclerView;

    public ButtonRecyclerBinding(
            ConstraintLayout rootView,
            StyleableImageButton backButton,
            RecyclerView recyclerView,
            int variant
    ) {

        this.backButton = backButton;

        this.recyclerView = recyclerView;

    }

}
