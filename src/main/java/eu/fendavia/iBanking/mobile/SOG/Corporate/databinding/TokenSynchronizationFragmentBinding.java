/*
 * Inflates or binds the token synchronization layout and keeps its OK button, a LnceView and a
 * Group of views. inflate() delegates to bind(), which checks each required child in turn and
 * throws if one is absent. A binding returned by bind() therefore never holds a null child.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

/**
 * Binds token_synchronization_fragment: the synchronization result group, its OK button and the
 * loading/error view.
 */
public final class TokenSynchronizationFragmentBinding {
    public final ConstraintLayout root;

    public final StyleableMaterialButton btnOk;

    public final LnceView lnceView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views show or hide together.
     */
    public final Group successGroup;

    public TokenSynchronizationFragmentBinding(ConstraintLayout root, StyleableMaterialButton btnOk, LnceView lnceView,
            Group successGroup) {
        this.root = root;
        this.btnOk = btnOk;
        this.lnceView = lnceView;
        this.successGroup = successGroup;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static TokenSynchronizationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.token_synchronization_fragment, parent, false);
        // Passing attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TokenSynchronizationFragmentBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a nested check fails, the exception below
        // names the view that was missing. For example, if btn_ok is found but lnce_view is not,
        // id still holds lnce_view when the throw runs.
        int id = R.id.btn_ok;
        // ViewBindings.findChildViewById searches only the root's children, never the root view
        // itself.
        StyleableMaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
        if (btnOk != null) {
            id = R.id.lnce_view;
            LnceView lnceView = ViewBindings.findChildViewById(rootView, id);
            if (lnceView != null) {
                id = R.id.success_group;
                Group successGroup = ViewBindings.findChildViewById(rootView, id);
                if (successGroup != null) {
                    return new TokenSynchronizationFragmentBinding((ConstraintLayout) rootView, btnOk, lnceView, successGroup);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
