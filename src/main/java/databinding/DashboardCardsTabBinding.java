package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

/**
 * The views of layout dashboard_cards_tab_fragment: the card menu's frame (third), the
 * loading/error view (fourth) and the cards pager (fifth), named as the cards tab reads them.
 */
public final class DashboardCardsTabBinding {
    public final ConstraintLayout root;
    public final FrameLayout third;
    public final LoadingErrorView fourth;
    public final ViewPager2 fifth;

    public DashboardCardsTabBinding(ConstraintLayout root, FrameLayout third, LoadingErrorView fourth, ViewPager2 fifth) {
        this.root = root;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static DashboardCardsTabBinding bind(View view) {
        int id = R.id.card_list_frame_layout;
        FrameLayout frame = view.findViewById(id);
        if (frame != null) {
            id = R.id.dashboard_cards_loadingErrorView;
            LoadingErrorView loadingErrorView = view.findViewById(id);
            if (loadingErrorView != null) {
                id = R.id.dashboard_cards_viewPager;
                ViewPager2 viewPager = view.findViewById(id);
                if (viewPager != null) {
                    return new DashboardCardsTabBinding((ConstraintLayout) view, frame, loadingErrorView, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
