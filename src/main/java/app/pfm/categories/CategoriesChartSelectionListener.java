/*
 * Links chart selection on the categories screen to the rest of the fragment. Selecting a data
 * point and clearing the selection both re-request the diagram and then reload the listed data.
 * They differ only in the category tab's clickability, which is turned off while a point is
 * selected and turned back on when the selection is cleared.
 */
package app.pfm.categories;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.OnDataPointSelectedListener;

import kotlin.jvm.internal.Intrinsics;

public final class CategoriesChartSelectionListener implements OnDataPointSelectedListener {
    public final CategoriesChartFragment fragment;

    public CategoriesChartSelectionListener(CategoriesChartFragment categoriesChartFragment) {
        this.fragment = categoriesChartFragment;
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.OnDataPointSelectedListener
    public final void onDataPointSelected(DiagramResponse.DataPoint dataPoint) {
        // dataPoint is only null-checked; none of the fragment calls below take anything from it.
        Intrinsics.checkNotNullParameter(dataPoint, "dataPoint");
        this.fragment.requestDiagramV2();
        this.fragment.loadListedData();
        PfmCategoriesTabFragment categoriesTabFragment = this.fragment.getCategoriesTabFragment();
        // If the tab fragment does not exist yet, only the two data reloads take place.
        if (categoriesTabFragment != null) {
            categoriesTabFragment.setClickEnabled(false);
        }
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.OnDataPointSelectedListener
    public final void onSelectionCleared() {
        this.fragment.requestDiagramV2();
        this.fragment.loadListedData();
        PfmCategoriesTabFragment categoriesTabFragment = this.fragment.getCategoriesTabFragment();
        // Re-enables clicks in the tab once no chart point is selected.
        if (categoriesTabFragment != null) {
            categoriesTabFragment.setClickEnabled(true);
        }
    }
}
