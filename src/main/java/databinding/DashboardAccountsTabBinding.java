package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

/**
 * The views of layout dashboard_accounts_tab_fragment: the accounts pager and its loading/error view.
 */
public final class DashboardAccountsTabBinding {
    public final ConstraintLayout root;
    public final LoadingErrorView loadingErrorView;
    public final ViewPager2 viewPager;

    public DashboardAccountsTabBinding(ConstraintLayout root, LoadingErrorView loadingErrorView, ViewPager2 viewPager) {
        this.root = root;
        this.loadingErrorView = loadingErrorView;
        this.viewPager = viewPager;
    }

    public static DashboardAccountsTabBinding bind(View view) {
        int id = R.id.dashboard_accounts_loadingErrorView;
        LoadingErrorView loadingErrorView = view.findViewById(id);
        if (loadingErrorView != null) {
            id = R.id.dashboard_accounts_viewPager;
            ViewPager2 viewPager = view.findViewById(id);
            if (viewPager != null) {
                return new DashboardAccountsTabBinding((ConstraintLayout) view, loadingErrorView, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
