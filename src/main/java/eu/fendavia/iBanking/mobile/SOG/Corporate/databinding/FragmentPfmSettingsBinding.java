/*
 * Holds the root and three child views of fragment_pfm_settings as final fields, set only by the
 * constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_pfm_settings that PfmSettingsFragment binds: back button
 * (firstChild), list of settings pages (secondChild) and title (thirdChild).
 */
public final class FragmentPfmSettingsBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton firstChild;
    public final RecyclerView secondChild;
    public final StyleableTextView thirdChild;

    /**
     * Does no lookup or null check: the caller passes views already found under root, and each is
     * stored as given in its positional field.
     */
    public FragmentPfmSettingsBinding(StyleableConstraintLayout root, StyleableImageButton backButton, RecyclerView recyclerView, StyleableTextView title, int viewType) {
        this.root = root;
        this.firstChild = backButton;
        this.secondChild = recyclerView;
        this.thirdChild = title;
    }
}
