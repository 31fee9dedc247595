/*
 * Wraps the PIN login layout and exposes its root and thirteen child views as final fields. bind
 * is the only entry point, and it simply runs the private constructor on an already inflated view.
 * The constructor casts that view to ConstraintLayout and looks up every child by id. It performs
 * no null check, so any id not found leaves its field null rather than throwing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.StepRecyclerView;

/**
 * Holds the views of new_pin_login_fragment (NewPinLoginFragment).
 */
public final class FragmentNewPinLoginBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and a root of another
     * type throws ClassCastException during construction.
     */
    public final ConstraintLayout container;
    public final LanguagesView languageView;
    public final StepRecyclerView recyclerBanner;
    public final LinearLayout loginContainer;
    public final StyleableMaterialButton loginButton;
    public final TextView lockedAccountLink;
    public final Button enrollmentButton;
    public final Group enrollmentGroup;
    public final TextView navOptionIPS;
    public final TextView navOptionToken;
    public final TextView navOptionLocations;
    public final TextView navOptionSupport;
    public final ProgressBar progressBar;
    public final FrameLayout loadingView;

    private FragmentNewPinLoginBinding(View view) {
        container = (ConstraintLayout) view;
        // Each lookup's result is assigned to the field's declared type through findViewById's
        // generic return, so a view of a different class fails with ClassCastException at that
        // line.
        languageView = view.findViewById(R.id.language_view);
        recyclerBanner = view.findViewById(R.id.recycler_banner);
        loginContainer = view.findViewById(R.id.login_container);
        loginButton = view.findViewById(R.id.login_button);
        lockedAccountLink = view.findViewById(R.id.locked_account_link);
        enrollmentButton = view.findViewById(R.id.enrollment_button);
        enrollmentGroup = view.findViewById(R.id.enrollment_group);
        navOptionIPS = view.findViewById(R.id.nav_option_ips);
        navOptionToken = view.findViewById(R.id.nav_option_token);
        navOptionLocations = view.findViewById(R.id.nav_option_locations);
        navOptionSupport = view.findViewById(R.id.nav_option_support);
        progressBar = view.findViewById(R.id.progress_bar);
        loadingView = view.findViewById(R.id.loading_view);
    }

    public final ConstraintLayout getRoot() {
        return container;
    }

    /**
     * No inflation happens here; the caller must supply a view already inflated from
     * new_pin_login_fragment.
     */
    public static FragmentNewPinLoginBinding bind(View view) {
        return new FragmentNewPinLoginBinding(view);
    }
}
