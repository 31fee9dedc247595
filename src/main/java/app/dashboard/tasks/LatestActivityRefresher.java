/*
 * When run, passes the stored items to the latest-activity fragment and then tells it to show its
 * content view.
 */
package app.dashboard.tasks;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment;

import java.util.List;

/**
 * Refreshes the activities on the {@link LatestActivityFragment}.
 */
public final class LatestActivityRefresher implements Runnable {
    public final LatestActivityFragment fragment;
    public final List items;

    public LatestActivityRefresher(LatestActivityFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        // Order matters here: the list is filled first, then the content is shown.
        fragment.showActivities(items);
        fragment.showContent();
    }
}
