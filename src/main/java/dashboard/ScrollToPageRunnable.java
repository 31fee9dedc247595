/*
 * A task that, when run, jumps the fragment's pager straight to a position fixed at construction.
 * It reads the fragment's binding at run time, not at construction.
 */
package dashboard;

import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.DashboardCardsTabFragment;

import databinding.DashboardCardsTabBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPageRunnable implements Runnable {

    public final DashboardCardsTabFragment fragment;

    public final int position;

    public ScrollToPageRunnable(DashboardCardsTabFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        DashboardCardsTabBinding binding = fragment.contentView;
        // Running this before the fragment's content view is set throws instead of scrolling.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
            throw null;
        } else {
            // Passing false moves to the page without the smooth-scroll animation.
            binding.fifth.setCurrentItem(position, false);
        }
    }

}
