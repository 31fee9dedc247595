package app.pfm.categories;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.FragmentCategoriesBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CategoriesChartFragment fragment;

    public CategoriesAppBarOffsetListener(CategoriesChartFragment categoriesChartFragment) {
        this.fragment = categoriesChartFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CategoriesChartFragment categoriesChartFragment = this.fragment;
        int i2 = CategoriesChartFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(categoriesChartFragment, "this$0");
        // Header views fade out as the app bar collapses.
        float totalScrollRange = 1.0f - (((float) i) / (-appBarLayout.getTotalScrollRange()));
        FragmentCategoriesBinding fragmentCategoriesBinding = categoriesChartFragment.binding;
        // binding is set later than construction; reading it while unset throws instead of
        // returning null, so this listener must only fire after the view is bound.
        if (fragmentCategoriesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((StyleableTextView) fragmentCategoriesBinding.titleText).setAlpha(totalScrollRange);
        FragmentCategoriesBinding fragmentCategoriesBinding2 = categoriesChartFragment.binding;
        if (fragmentCategoriesBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentCategoriesBinding2.subtitleView.setAlpha(totalScrollRange);
        FragmentCategoriesBinding fragmentCategoriesBinding3 = categoriesChartFragment.binding;
        if (fragmentCategoriesBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((StyleableImageButton) fragmentCategoriesBinding3.filterButton).setAlpha(totalScrollRange);
        FragmentCategoriesBinding fragmentCategoriesBinding4 = categoriesChartFragment.binding;
        if (fragmentCategoriesBinding4 != null) {
            ((StyleableImageButton) fragmentCategoriesBinding4.menuButton).setAlpha(totalScrollRange);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
