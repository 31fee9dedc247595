/*
 * Forwards each system back press to the unprocessed inflows statistics fragment, which decides
 * through confirmOnBackPressed what happens next.
 */
package app.inflows;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment;

import java.text.SimpleDateFormat;

public final class UnprocessedInflowsBackCallback extends OnBackPressedCallback {
    public final UnprocessedInflowsStatisticsFragment fragment;

    public UnprocessedInflowsBackCallback(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment) {
        // Passing true enables the callback from construction, so once it is registered it takes
        // back presses instead of the default handling.
        super(true);
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
        SimpleDateFormat simpleDateFormat = UnprocessedInflowsStatisticsFragment.DATE_FORMAT;
        unprocessedInflowsStatisticsFragment.confirmOnBackPressed();
    }
}
