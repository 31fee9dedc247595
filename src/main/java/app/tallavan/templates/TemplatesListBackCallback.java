/*
 * Intercepts the back button for the templates list: the callback is enabled from construction,
 * and each back press pops that fragment's back stack through DimensionUtils.popBackStack in place
 * of the default back handling.
 */
package app.tallavan.templates;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment;

public final class TemplatesListBackCallback extends OnBackPressedCallback {
    public final TemplatesListFragment fragment;

    public TemplatesListBackCallback(TemplatesListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        TemplatesListFragment templatesListFragment = this.fragment;
        DimensionUtils.popBackStack(-1, templatesListFragment, false);
    }
}
