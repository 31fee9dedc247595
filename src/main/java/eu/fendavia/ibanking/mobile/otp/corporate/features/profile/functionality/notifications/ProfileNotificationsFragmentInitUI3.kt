/*
 * Each time it is invoked, navigates the held fragment to the shake_and_report_fragment
 * destination and ignores the View argument. Its Function1<View, Unit> type fits any click
 * callback that takes a view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.view.View
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.DimensionUtils

// Click handler from initUI: (View) -> Unit, opens the shake-and-report screen
internal class ProfileNotificationsFragmentInitUI3(private val fragment: ProfileNotificationsFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        DimensionUtils.navigate(
            fragment, R.id.shake_and_report_fragment,
            null, null, 0, false, 30
        )
    }
}
