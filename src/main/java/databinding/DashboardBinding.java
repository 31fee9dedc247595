package databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout dashboard_fragment that the dashboard uses, looked up by the fragment.
 */
public final class DashboardBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final StyleableImageButton crmOffersButton;
    public final View headerBackground;
    public final StyleableImageButton notificationsButton;
    public final StyleableImageView profileIcon;
    public final TabLayout tabLayout;
    public final StyleableTextView username;
    public final ViewPager2 viewPager;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout swipeToRefresh;
    public final ConstraintLayout tabLayoutContainer;

    public DashboardBinding(ConstraintLayout root, AppBarLayout appBar, StyleableImageButton crmOffersButton,
            View headerBackground, StyleableImageButton notificationsButton, StyleableImageView profileIcon,
            TabLayout tabLayout, StyleableTextView username, ViewPager2 viewPager, ScrollView scrollView,
            SwipeRefreshLayout swipeToRefresh, ConstraintLayout tabLayoutContainer) {
        this.root = root;
        this.appBar = appBar;
        this.crmOffersButton = crmOffersButton;
        this.headerBackground = headerBackground;
        this.notificationsButton = notificationsButton;
        this.profileIcon = profileIcon;
        this.tabLayout = tabLayout;
        this.username = username;
        this.viewPager = viewPager;
        this.scrollView = scrollView;
        this.swipeToRefresh = swipeToRefresh;
        this.tabLayoutContainer = tabLayoutContainer;
    }
}
