package dashboard.actions;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.tabLayout.StyleableTabLayout;

import home.HomeTabEvent;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;
import org.greenrobot.eventbus.EventBus;

public final class DashboardTabSelectionListener extends StyleableTabLayout.OnTabSelectedAdapter {
    public final DashboardFragment fragment;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            // Style 1 is Typeface.BOLD and 0 is NORMAL, so the selected tab is bold and the others
            // are normal.
            applyTabTypeface(tab, 0);
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            applyTabTypeface(tab, 1);
        }
        Integer position = tab == null ? null : Integer.valueOf(tab.getPosition());
        // Only positions 0 and 1 do more than restyle the tab. A null tab or any other value does
        // nothing further.
        if (position == null || position.intValue() != 0) {
            if (position != null && position.intValue() == 1) {
                DashboardFragment.resizeHeader(this.fragment, false);
                EventBus.getDefault().postSticky(new HomeTabEvent("cardTab"));
                return;
            }
            return;
        }
        // For 0, true goes to resizeHeader and an accountTab event is sent. For 1, false goes
        // and a cardTab event is sent.
        DashboardFragment.resizeHeader(this.fragment, true);
        EventBus.getDefault().postSticky(new HomeTabEvent("accountTab"));
    }

    public DashboardTabSelectionListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    // Applies the style to the first TextView found among the tab view's children.
    public static void applyTabTypeface(TabLayout.Tab tab, int style) {
        Iterator it = ViewGroupKt.getChildren(tab.view).iterator();
        while (true) {
            View view = null;
            if (it.hasNext()) {
                View child = (View) it.next();
                if (child instanceof TextView) {
                    view = child;
                }
                // Children that are not TextViews are skipped. If there is no TextView at all,
                // nothing is styled.
                if (view != null) {
                    TextView textView = (TextView) view;
                    // The change is posted to the view's queue instead of being applied inside the
                    // tab callback.
                    textView.post(new SetTypefaceRunnable(textView, style));
                    return;
                }
            } else {
                return;
            }
        }
    }
}
