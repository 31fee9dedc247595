package app.templates.ui;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment;

/**
 * Starts enabled, so while registered it takes every back press and hands it to handleOnBack.
 */
public final class TemplateBackCallback extends OnBackPressedCallback {

    public final ManageTemplateFragment fragment;

    public TemplateBackCallback(ManageTemplateFragment fragment){
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.handleOnBack();
    }
}
