/*
 * Binds the four required child views of fragment_forms_landing to typed fields. The layout can be
 * inflated first, or an existing view can be bound. inflate passes its result to bind, so both
 * paths share the same checks and the same failure.
 */
package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_forms_landing (FormsLandingFragment): back button, title, the form
 * fragment's container and the loading/error view.
 */
public final class AuthError {
    public final LinearLayout root;
    public final StyleableImageButton backButton;
    public final StyleableTextView title;
    public final FrameLayout formsFragmentContainer;
    public final LnceView lnceView;

    public AuthError(LinearLayout root, StyleableImageButton backButton, StyleableTextView title, FrameLayout formsFragmentContainer, LnceView lnceView) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
        this.formsFragmentContainer = formsFragmentContainer;
        this.lnceView = lnceView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AuthError inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_forms_landing, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthError bind(View rootView) {
        // The views are checked in order: back button, title, container, loading view. id always
        // holds the last one looked up, which is the one the exception names. For example, if the
        // title is missing, id is R.id.title when the throw is reached.
        int id = R.id.back_button;
        StyleableImageButton backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.title;
            StyleableTextView title = rootView.findViewById(id);
            if (title != null) {
                id = R.id.forms_fragment_container;
                FrameLayout container = rootView.findViewById(id);
                if (container != null) {
                    id = R.id.lnce_view;
                    LnceView lnceView = rootView.findViewById(id);
                    if (lnceView != null) {
                        // The cast requires the layout root to be a LinearLayout.
                        return new AuthError((LinearLayout) rootView, backButton, title, container, lnceView);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the full resource name
        // of that id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
