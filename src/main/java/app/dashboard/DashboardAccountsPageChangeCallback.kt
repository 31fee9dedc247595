/*
 * Records the newly selected accounts page on the fragment and publishes that page's balance item
 * as a sticky success state on the default EventBus.
 */
package app.dashboard

import androidx.viewpager2.widget.ViewPager2
import app.dashboard2.DashboardAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.viewPager2.LockPositionOnPageChangeCallback
import home.AccountBalanceState
import org.greenrobot.eventbus.EventBus

class DashboardAccountsPageChangeCallback(@JvmField val fragment: DashboardAccountsTabFragment) :
    LockPositionOnPageChangeCallback() {

    override fun onNewPageSelected(position: Int) {
        with(fragment) {
            currentTabSelection.selectedTab = position

            ((contentView.viewPager as ViewPager2).adapter as DashboardAccountsAdapter).accountBalanceItems[position].let { item ->
                EventBus.getDefault().postSticky(AccountBalanceState.Success(item))
            }
        }
    }
}
