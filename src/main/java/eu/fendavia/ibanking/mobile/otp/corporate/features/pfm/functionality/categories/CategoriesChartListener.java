/*
 * Watches CategoriesChartState for the categories chart screen and also supplies tab titles to a
 * TabLayoutMediator. On success, it labels each data point of the first diagram with a category
 * code from the fragment's view model. It then hands those points to the tab fragment and passes
 * the whole diagram list to the fragment. Error and loading states go straight to the fragment's
 * own display methods.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;

import java.util.List;

import kotlin.collections.EmptyList;


import app.pfm.categories.CategoriesChartState;

public final class CategoriesChartListener implements Observer, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Every action reaches the screen through this fragment: its view model, tab fragment, tab
     * list and display methods.
     */
    public final CategoriesChartFragment fragment;

    public CategoriesChartListener(CategoriesChartFragment categoriesChartFragment) {
        this.fragment = categoriesChartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoriesChartFragment categoriesChartFragment = this.fragment;
        CategoriesChartState categoriesChartState = (CategoriesChartState) obj;
        if (categoriesChartState instanceof CategoriesChartState.CategoriesChartSuccess) {
            CategoriesChartState.CategoriesChartSuccess success = (CategoriesChartState.CategoriesChartSuccess) categoriesChartState;
            List<DiagramResponse> diagrams = success.diagrams;
            String parentCategoryId = success.parentCategoryId;
            Integer transactionTypeId = success.transactionTypeId;
            // Only the first diagram is labelled, and any later diagrams pass through unchanged. A
            // null or empty list skips labelling but still reaches the tab fragment and fragment
            // calls below.
            if (diagrams != null && !diagrams.isEmpty()) {
                DiagramResponse diagramResponse = diagrams.get(0);
                if (diagramResponse != null) {
                    Iterable dataPoints = diagramResponse.getDataPoints();
                    if (dataPoints != null) {
                        for (DiagramResponse.DataPoint dataPoint : (Iterable<DiagramResponse.DataPoint>) dataPoints) {
                            // Null entries are skipped, so one missing point does not stop the
                            // others from being labelled.
                            if (dataPoint == null) {
                                continue;
                            }
                            // With a parentCategoryId set, every point gets that parent's code.
                            // With none, each point is matched by its x-axis value.
                            dataPoint.setCategoryCode(categoriesChartFragment.getViewModel().getCategoryName(dataPoint, parentCategoryId));
                        }
                    }
                }
            }
            PfmCategoriesTabFragment categoriesTabFragment = categoriesChartFragment.getCategoriesTabFragment();
            if (categoriesTabFragment != null) {
                DiagramResponse diagramResponse;
                List list;
                // Any missing step falls back to an empty list, so setData never gets null from
                // here: no diagrams, a null first diagram or null points.
                if (diagrams == null || diagrams.isEmpty() || (diagramResponse = diagrams.get(0)) == null || (list = diagramResponse.getDataPoints()) == null) {
                    list = EmptyList.INSTANCE;
                }
                categoriesTabFragment.setData(list);
            }
            // This runs even when diagrams is null or empty, so the fragment has to cope with that
            // case itself.
            categoriesChartFragment.onDiagramV2Success(diagrams, transactionTypeId);
        } else if (categoriesChartState instanceof CategoriesChartState.CategoriesChartError) {
            categoriesChartFragment.showError(((CategoriesChartState.CategoriesChartError) categoriesChartState).error);
        } else if (categoriesChartState instanceof CategoriesChartState.CategoriesChartLoading) {
            categoriesChartFragment.showLoading();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        CategoriesChartFragment categoriesChartFragment = this.fragment;
        // The position indexes categoriesTabs directly, so the mediator's tab count must not exceed
        // that list's size.
        tab.setText(categoriesChartFragment.getCategoriesTabs().get(position).getName());
    }
}
