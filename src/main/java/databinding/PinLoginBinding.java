/*
 * Inflates pin_login and resolves each named view once in the private constructor, so the inflate
 * factory is the only way to get a binding. The root is cast to ConstraintLayout, and every other
 * reference comes from findViewById on it; an id missing from the layout leaves its field null.
 * The pin, fingerprint and enrollment Groups each switch the visibility of the views they
 * reference together, so one call shows or hides a whole mode's views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.StepRecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of pin_login (PinLoginFragment): titles, logo, language selector, banners, PIN and
 * fingerprint entry, the enrollment prompt and the progress.
 */
public final class PinLoginBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout mainLayout;
    public final LanguagesView languageView;
    /**
     * A Guideline is a zero-size positioning helper that is never drawn. Moving it, for example
     * through its guide percent, repositions the views constrained to it.
     */
    public final Guideline logoGuideline;
    public final ImageView logo;
    public final StepRecyclerView recyclerBanner;
    public final StyleableTextView title;
    public final StyleableTextView titleFingerprint;
    public final PinView pinView;
    public final Button btnPinLogin;
    public final ImageView fingerprintView;
    public final TextView errorView;
    public final ProgressBar progressBar;
    public final StyleableTextView enrollmentTitle;
    public final Button enrollmentButton;
    public final Group pinGroup;
    public final Group fingerprintGroup;
    public final Group enrollmentGroup;

    private PinLoginBinding(View view) {
        // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
        // before any lookup runs.
        root = (ConstraintLayout) view;
        mainLayout = view.findViewById(R.id.main_layout);
        languageView = view.findViewById(R.id.language_view);
        logoGuideline = view.findViewById(R.id.logo_guideline);
        logo = view.findViewById(R.id.logo);
        recyclerBanner = view.findViewById(R.id.recycler_banner);
        title = view.findViewById(R.id.title);
        titleFingerprint = view.findViewById(R.id.title_fingerprint);
        pinView = view.findViewById(R.id.pin_view);
        btnPinLogin = view.findViewById(R.id.btn_pin_login);
        fingerprintView = view.findViewById(R.id.fingerprint_view);
        errorView = view.findViewById(R.id.error_view);
        progressBar = view.findViewById(R.id.progress_bar);
        enrollmentTitle = view.findViewById(R.id.enrollment_title);
        enrollmentButton = view.findViewById(R.id.enrollment_button);
        pinGroup = view.findViewById(R.id.pin_group);
        fingerprintGroup = view.findViewById(R.id.fingerprint_group);
        enrollmentGroup = view.findViewById(R.id.enrollment_group);
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static PinLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false makes the inflater apply the parent's layout params but
        // attach nothing. addView attaches the view only when asked, and a null parent with true
        // throws.
        View root = inflater.inflate(R.layout.pin_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PinLoginBinding(root);
    }
}
