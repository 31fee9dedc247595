package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.viewPager2

import androidx.viewpager2.widget.ViewPager2

/**
 * Forwards a page selection only when it differs from the last one forwarded.
 */
abstract class LockPositionOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    /**
     * Stores the actual position to ensure the event.position is compared to it before its
     * forwarding it to [onNewPageSelected].
     */
    private var currentPosition = -1

    abstract fun onNewPageSelected(position: Int)

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Repeated selections of the same page are dropped. The first call always forwards, since
        // -1 is never a page index.
        if (currentPosition != position) {
            currentPosition = position
            onNewPageSelected(position)
        }
    }
}
