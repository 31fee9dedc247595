/*
 * Pairs a latest-activity fragment with a list of items so that, when run, the fragment is given
 * the items and then switched to showing its content.
 */
package app.dashboard.tasks;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment;

import java.util.List;

/**
 * Refreshes the activities on the {@link LatestActivityFragment}.
 */
public final class LatestActivityRefreshTask implements Runnable {
    public final LatestActivityFragment fragment;
    public final List items;

    public LatestActivityRefreshTask(LatestActivityFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        // The items are handed over before showContent, so the content appears already filled.
        fragment.showActivities(items);
        fragment.showContent();
    }
}
