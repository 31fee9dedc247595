/*
 * Holds the views of the insurances screen and builds them from its layout. inflate creates the
 * view tree and hands it to bind, which looks up each required child by id and fails at once if
 * one is absent. The fields are final and set once in the constructor, so a binding always refers
 * to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

/**
 * The views of layout insurances_list that InsurancesListFragment uses: the back button, the
 * Generali, Uniqa and endowment cards, the two progress bars and the list of OTP insurances.
 */
public final class InsurancesListBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final CardView generali;
    public final CardView uniqaCard;
    public final CardView endowmentCard;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarOTP;
    public final RecyclerView recyclerViewOTPInsurance;

    public InsurancesListBinding(ConstraintLayout root, StyleableImageButton back, CardView generali, CardView uniqaCard, CardView endowmentCard, ProgressBar progressBar, ProgressBar progressBarOTP, RecyclerView recyclerViewOTPInsurance) {
        this.root = root;
        this.back = back;
        this.generali = generali;
        this.uniqaCard = uniqaCard;
        this.endowmentCard = endowmentCard;
        this.progressBar = progressBar;
        this.progressBarOTP = progressBarOTP;
        this.recyclerViewOTPInsurance = recyclerViewOTPInsurance;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attach set to false returns the layout's own root rather than the parent,
     * which bind needs. The parent still supplies layout params, and the root is added by hand
     * only when asked. With attachToParent true, parent must not be null.
     */
    public static InsurancesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.insurances_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static InsurancesListBinding bind(View root) {
        // The order of these ids matches the view indexes and casts below: index 4 is progressBar
        // and index 5 is progressBarOTP.
        int[] ids = {R.id.back, R.id.generali, R.id.uniqaCard, R.id.endowmentCard, R.id.progressBar, R.id.progressBarOTP, R.id.recyclerViewOTPInsurance};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName gives the package-qualified name, so a missing list would be
                // reported by a name ending in id/recyclerViewOTPInsurance.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new InsurancesListBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (CardView) views[1], (CardView) views[2], (CardView) views[3], (ProgressBar) views[4], (ProgressBar) views[5], (RecyclerView) views[6]);
    }
}
