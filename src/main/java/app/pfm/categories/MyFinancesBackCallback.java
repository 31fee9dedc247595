/*
 * Replaces the default back action on the categories chart screen with navigation to the
 * my-finances menu destination through DimensionUtils.navigate.
 */
package app.pfm.categories;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;

public final class MyFinancesBackCallback extends OnBackPressedCallback {
    public final CategoriesChartFragment fragment;

    public MyFinancesBackCallback(CategoriesChartFragment categoriesChartFragment) {
        // Created enabled, so the default back behaviour does not run while this callback is
        // registered.
        super(true);
        this.fragment = categoriesChartFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        DimensionUtils.navigate(this.fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
    }
}
