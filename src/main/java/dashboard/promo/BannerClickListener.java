/*
 * Click handler for a dashboard banner that captures a URL, the products fragment and a target
 * page, and routes each click through the fragment's navigation view model. A URL of exactly
 * "profile" opens the profile navigation graph; any other URL opens the captured page by its ID.
 * Both paths build their options with createOptions(0, 3).
 */
package dashboard.promo;

import android.view.View;

import androidx.core.os.BundleKt;
import com.seldedex.holos.data.model.response.layout.Page;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.products.DashboardProductsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import kotlin.Pair;

import navigation.NavigationActions;


import utils.DimensionUtils;

import navigation2.NavigationOptions;

import app.nav.NavDirection;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final String url;
    public final DashboardProductsFragment fragment;
    public final Page page;

    public BannerClickListener(String url, DashboardProductsFragment fragment, Page page) {
        this.url = url;
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        String url = this.url;
        DashboardProductsFragment dashboardProductsFragment = this.fragment;
        Page page = this.page;
        int i = DashboardProductsFragment.DEFAULT_VALUE;
        // Each captured value must be non-null; a null one throws before any navigation starts.
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(dashboardProductsFragment, "this$0");
        Intrinsics.checkNotNullParameter(page, "$page");
        // The "profile" action opens the profile graph, anything else opens the banner's page
        if (Intrinsics.areEqual(url, "profile")) {
            NavigationViewModel navigationViewModel = (NavigationViewModel) dashboardProductsFragment.navigationViewModel.getValue();
            NavigationOptions options = DimensionUtils.createOptions(0, 3);
            // fromBanner set to true is the only argument passed to the profile graph.
            options.arguments = BundleKt.bundleOf(new Pair[]{new Pair<>("fromBanner", Boolean.TRUE)});
            Unit unit = Unit.INSTANCE;
            NavigationActions.navigate(R.id.profile_nav_graph, options, navigationViewModel);
            // Returning here keeps the page navigation below from also running.
            return;
        }
        ((NavigationViewModel) dashboardProductsFragment.navigationViewModel.getValue()).navigate(new NavDirection.ToPage(page.getPageID(), DimensionUtils.createOptions(0, 3)));
    }
}
