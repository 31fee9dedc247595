/*
 * Builds the holder for the invoice API key screen. inflate creates the layout detached,
 * optionally attaches it, and hands it to bind. bind looks up the eight child ids in a fixed
 * order, stops at the first one that is missing, and casts each found view by its index into the
 * constructor. getRoot returns the inflated root for the fragment to use as its view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout invoices_api_key_fragment that InvoicesApiKeyFragment uses.
 */
public final class InvoicesApiKeyBinding {
    public final ConstraintLayout root;
    public final OutlineRoundedStyleableEditText apiKeyField;
    public final StyleableTextView apiKeyInfo;
    public final StyleableImageButton backButton;
    public final StyleableTextView consentError;
    public final SwitchCompat consentSwitch;
    public final StyleableMaterialButton continueButton;
    public final LnceView lnceView;
    public final Group screenItems;

    public InvoicesApiKeyBinding(ConstraintLayout root, OutlineRoundedStyleableEditText apiKeyField, StyleableTextView apiKeyInfo, StyleableImageButton backButton, StyleableTextView consentError, SwitchCompat consentSwitch, StyleableMaterialButton continueButton, LnceView lnceView, Group screenItems) {
        this.root = root;
        this.apiKeyField = apiKeyField;
        this.apiKeyInfo = apiKeyInfo;
        this.backButton = backButton;
        this.consentError = consentError;
        this.consentSwitch = consentSwitch;
        this.continueButton = continueButton;
        this.lnceView = lnceView;
        this.screenItems = screenItems;
    }

    /**
     * Returns the same root that inflate or bind received, so the fragment can return it as its
     * content view.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must not be null, since parent.addView is called unguarded.
     */
    public static InvoicesApiKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent gives layout params without the inflater attaching the
        // view, leaving attachment to the flag below.
        View root = inflater.inflate(R.layout.invoices_api_key_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static InvoicesApiKeyBinding bind(View root) {
        // The order of this array fixes the indices used below. For example, views[4] must be
        // consent_switch because it is cast to SwitchCompat, so adding or moving an id means
        // changing the constructor call to match.
        int[] ids = {R.id.api_key_field, R.id.api_key_info, R.id.back_button, R.id.consent_error, R.id.consent_switch, R.id.continue_button, R.id.lnceView, R.id.screen_items};
        View[] views = new View[ids.length];
        // Each id is checked right after lookup, so the exception names the first missing view and
        // the constructor is never reached with a null.
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its full resource name, so a missing
                // consent_switch is reported by that name rather than by a bare number.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The casts assume each id's view has the expected class. A view of another class fails
        // here with a ClassCastException, as does a root that is not a ConstraintLayout.
        return new InvoicesApiKeyBinding((ConstraintLayout) root, (OutlineRoundedStyleableEditText) views[0], (StyleableTextView) views[1], (StyleableImageButton) views[2], (StyleableTextView) views[3], (SwitchCompat) views[4], (StyleableMaterialButton) views[5], (LnceView) views[6], (Group) views[7]);
    }
}
