/*
 * Inflates or binds the username login layout and holds six views: the root, the username and
 * password fields, the login button, a progress bar and the language selector. inflate() hands the
 * new view to bind(). bind() looks up the five children by id without checking them and passes
 * them to the constructor in alphabetical field order.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/**
 * Holds the views of username_login_fragment: username and password fields, the login button, its
 * progress bar and the language selector.
 */
public final class UsernameLoginFragmentBinding {
    public final ConstraintLayout root;

    public final LanguagesView languageView;

    public final StyleableMaterialButton login;

    public final OutlineRoundedStyleableEditText password;

    public final ProgressBar progressBar;

    public final OutlineRoundedStyleableEditText username;

    /**
     * password and username share a type, so swapping those two arguments compiles but silently
     * exchanges the fields.
     */
    public UsernameLoginFragmentBinding(ConstraintLayout root, LanguagesView languageView, StyleableMaterialButton login,
            OutlineRoundedStyleableEditText password, ProgressBar progressBar, OutlineRoundedStyleableEditText username) {
        this.root = root;
        this.languageView = languageView;
        this.login = login;
        this.password = password;
        this.progressBar = progressBar;
        this.username = username;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static UsernameLoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.username_login_fragment, parent, false);
        // Passing attachToParent true requires a non-null parent; the view was inflated unattached
        // so it can be added here by hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UsernameLoginFragmentBinding bind(View view) {
        // Arguments follow the constructor's alphabetical order, not the on-screen order. An
        // absent id yields null, which is stored as it is, and the root must be a ConstraintLayout
        // or the cast throws.
        return new UsernameLoginFragmentBinding((ConstraintLayout) view,
                view.findViewById(R.id.language_view),
                view.findViewById(R.id.login),
                view.findViewById(R.id.password),
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.username));
    }
}
