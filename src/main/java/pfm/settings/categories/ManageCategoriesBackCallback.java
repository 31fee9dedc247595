/*
 * Enabled back-press handler for the category management fragment that replaces the default Back
 * with DimensionUtils.navigate, passing the settings navigation graph id twice.
 */
package pfm.settings.categories;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment;

import utils.DimensionUtils;

public final class ManageCategoriesBackCallback extends OnBackPressedCallback {

    public final ManageCategoriesFragment fragment;

    public ManageCategoriesBackCallback(ManageCategoriesFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        DimensionUtils.navigate(this.fragment, R.id.pfm_settings_nav_graph, null, null, R.id.pfm_settings_nav_graph, true, 6);
    }
}
