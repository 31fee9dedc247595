/*
 * Fades the categories header as its AppBarLayout collapses. Each offset change works out one
 * alpha value from how far the bar has scrolled and applies it to the title, the subtitle, the
 * filter button and the menu button in the fragment's binding. The binding must be set before the
 * bar reports offsets, or the uninitialised-property exception is thrown.
 */
package app.pfm.categories;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.FragmentCategoriesBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CategoriesChartFragment fragment;

    public CategoriesAppBarOffsetListener(CategoriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CategoriesChartFragment categoriesChartFragment = this.fragment;
        Intrinsics.checkNotNullParameter(categoriesChartFragment, "this$0");
        // Header views fade out as the app bar collapses.
        float headerAlpha = 1.0f - (((float) verticalOffset) / (-appBarLayout.getTotalScrollRange()));
        FragmentCategoriesBinding titleBinding = categoriesChartFragment.binding;
        // The binding is fetched again and checked before each view; a null binding throws and the
        // remaining views are left unchanged.
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        titleBinding.titleText.setAlpha(headerAlpha);
        FragmentCategoriesBinding subtitleBinding = categoriesChartFragment.binding;
        if (subtitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        subtitleBinding.subtitleView.setAlpha(headerAlpha);
        FragmentCategoriesBinding filterBinding = categoriesChartFragment.binding;
        if (filterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        filterBinding.filterButton.setAlpha(headerAlpha);
        FragmentCategoriesBinding menuBinding = categoriesChartFragment.binding;
        if (menuBinding != null) {
            menuBinding.menuButton.setAlpha(headerAlpha);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
