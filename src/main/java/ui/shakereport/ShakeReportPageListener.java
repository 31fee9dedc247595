/*
 * Keeps ShakeAndReportFragment's shared problem-tab flag in step with the pager: each page
 * selection sets it true for position 0 and false for any other page.
 */
package ui.shakereport;

import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment;

public final class ShakeReportPageListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The first page is the problems page
            ShakeAndReportFragment.Companion.setProblemTab(position == 0);
        }
    }
