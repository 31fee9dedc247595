/*
 * Inflates or binds the layout and keeps its root and two buttons. inflate() delegates to bind(),
 * which requires both children: each is looked up among the root's children, and a missing one
 * throws with its id named.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

/**
 * Binds zenre_nex_fragment: the back button and the button that opens the ZenreNex page.
 */
public final class ZenreNexFragmentBinding {
    public final ConstraintLayout root;

    public final StyleableImageButton backButton;

    public final StyleableMaterialButton button;

    public ZenreNexFragmentBinding(ConstraintLayout root, StyleableImageButton backButton, StyleableMaterialButton button) {
        this.root = root;
        this.backButton = backButton;
        this.button = button;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static ZenreNexFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zenre_nex_fragment, parent, false);
        if (attachToParent) {
            // Passing attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZenreNexFragmentBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names the view that failed. If
        // backButton is absent, the message names backButton; if only button is absent, it names
        // button.
        int id = R.id.backButton;
        StyleableImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.button;
            StyleableMaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The root is cast only after both children were found, so a wrong root type fails
                // here, after the lookups.
                return new ZenreNexFragmentBinding((ConstraintLayout) rootView, backButton, button);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
