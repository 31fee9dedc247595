/*
 * Inflates the failure layout and holds its root, its list and its home button. inflate optionally
 * attaches the view to a non-null parent, then builds the holder through a private constructor.
 * That constructor looks up both children itself and performs no null check on either.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

/** Holds the views of fragment_cas_failure: the options list and the back-to-home button. */
public final class FragmentCasFailureBinding {
    public final StyleableConstraintLayout root;
    public final RecyclerView recyclerView;
    public final StyleableMaterialButton backToHomeScreenButton;

    /**
     * Private, so inflate is the only way in; a missing child id leaves the matching field null
     * rather than throwing.
     */
    private FragmentCasFailureBinding(StyleableConstraintLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.cas_failure_recycler_view);
        this.backToHomeScreenButton = root.findViewById(R.id.back_to_home_screen_button);
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCasFailureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_cas_failure, parent, false);
        // The extra null check lets a caller pass attachToParent true with no parent; the view is
        // then simply left unattached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentCasFailureBinding((StyleableConstraintLayout) view);
    }
}
