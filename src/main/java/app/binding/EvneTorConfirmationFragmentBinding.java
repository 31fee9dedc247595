/*
 * Inflates the scanned-payment confirmation layout and exposes its root and five child views as
 * final fields. inflate never lets the inflater attach; it adds the view to the parent itself only
 * when attachToParent is true. It then passes each findViewById result straight into the
 * constructor. Unlike the enrollment bindings, it performs no null check, so a missing id yields a
 * null field instead of an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

/**
 * The views of layout evne_tor_confirmation_fragment (the scanned IPS payment's confirmation):
 * back, the order's rows, the confirm button, progress and the loading/error overlay.
 */
public final class EvneTorConfirmationFragmentBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton backButton;
    public final RecyclerView recyclerView;
    public final StyleableMaterialButton confirmButton;
    public final ProgressBar progressBar;
    public final LnceView lnceView;

    public EvneTorConfirmationFragmentBinding(StyleableConstraintLayout root, StyleableImageButton backButton,
            RecyclerView recyclerView, StyleableMaterialButton confirmButton, ProgressBar progressBar, LnceView lnceView) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.lnceView = lnceView;
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static EvneTorConfirmationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still using parent's layout
        // params; parent must be non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.evne_tor_confirmation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root is cast to StyleableConstraintLayout. Each child lookup is passed positionally,
        // so the order here must match the constructor's parameter order: back, list, confirm,
        // progress, overlay.
        return new EvneTorConfirmationFragmentBinding((StyleableConstraintLayout) view,
                view.findViewById(R.id.evne_tor_back_button),
                view.findViewById(R.id.evne_tor_recycler_view),
                view.findViewById(R.id.evne_tor_confirm_button),
                view.findViewById(R.id.evne_tor_progress_bar),
                view.findViewById(R.id.evne_tor_lnce_view));
    }
}
