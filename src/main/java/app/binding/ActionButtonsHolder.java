/*
 * Holds four views of an action area, an image button, a material button, a progress bar and a
 * list, as public final fields set once by the constructor. Callers read the fields directly, and
 * nothing is looked up or changed after construction.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

public final class ActionButtonsHolder {

    public final StyleableImageButton primaryButton;
    public final StyleableMaterialButton secondaryButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    // The container and the variant are accepted but not kept.
    public ActionButtonsHolder(
            StyleableConstraintLayout actionContainer,
            StyleableImageButton primaryButton,
            StyleableMaterialButton secondaryButton,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            int variant
    ) {
        // Each argument is stored as given, so a null argument leaves its field null.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;

        this.recyclerView = recyclerView;
    }
}
