/*
 * Feeds the categories screen's ViewPager2 one page for each entry in the fragment's categories
 * tab list. createFragment picks the page type from the tab's id. Id 1 gets a
 * PfmCategoriesTabFragment wired so that picking a category selects it in the pie chart. Any other
 * id gets a TransactionsTabFragment. Both kinds receive the tab under the argument key data. The
 * adapter keeps no copy of the list, so every call reads the fragment's current one.
 */
package app.pfm.categories;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.binding.FragmentCategoriesBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.PfmCategoriesTab;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesTabsAdapter extends FragmentStateAdapter {
    public final CategoriesChartFragment chartFragment;

    public static final class CategorySelectionListener implements PfmCategoriesTabFragment.OnCategorySelectedListener {
        public final CategoriesChartFragment fragment;

        public CategorySelectionListener(CategoriesChartFragment categoriesChartFragment) {
            this.fragment = categoriesChartFragment;
        }

        @Override // eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment.OnCategorySelectedListener
        public void onCategorySelected(String categoryCode) {
            // Sends a category chosen in the tab to the fragment's pie chart, and throws if the
            // fragment's binding has not been set yet.
            FragmentCategoriesBinding fragmentCategoriesBinding = this.fragment.binding;
            if (fragmentCategoriesBinding != null) {
                fragmentCategoriesBinding.budgetPieChart.selectCategory(categoryCode);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public CategoriesTabsAdapter(CategoriesChartFragment categoriesChartFragment) {
        // Passing the fragment ties the page fragments to that fragment's child FragmentManager
        // and lifecycle.
        super(categoriesChartFragment);
        this.chartFragment = categoriesChartFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        // position comes from the pager in the range 0 to getItemCount - 1, and the tab list is
        // read again on each call.
        if (this.chartFragment.getCategoriesTabs().get(position).getId() == 1) {
            PfmCategoriesTab tab = this.chartFragment.getCategoriesTabs().get(position);
            CategorySelectionListener listener = new CategorySelectionListener(this.chartFragment);
            PfmCategoriesTabFragment tabFragment = new PfmCategoriesTabFragment();
            fragment = tabFragment;
            tabFragment.setCategorySelectedListener(listener);
            // The tab is attached only if the new fragment already has an arguments Bundle; if
            // getArguments returns null, the page gets no data.
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putParcelable("data", tab);
            }
        } else {
            PfmCategoriesTab tab = this.chartFragment.getCategoriesTabs().get(position);
            fragment = new TransactionsTabFragment();
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putParcelable("data", tab);
            }
        }
        return fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Because the size is read live, the pager must be notified whenever the fragment's tab
        // list changes.
        return this.chartFragment.getCategoriesTabs().size();
    }
}
