package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.view.View
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity

/** The profile page, opened as the user's menu opens it (its "profile" page). */
internal fun openProfile(activity: MainActivity): ProfileFragment {
    activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "profile")
    return AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ProfileFragment }
        ?: error("no profile, at ${AppSession.navController(activity).currentDestination}")
}

/** The profile's settings tab (its second), selected and shown. */
internal fun ProfileFragment.openSettingsTab(): ProfileNotificationsFragment {
    binding.tabLayout.getTabAt(1)!!.select()
    return AppSession.waitFor {
        childFragmentManager.fragments.filterIsInstance<ProfileNotificationsFragment>()
            .firstOrNull { it.view != null && it.binding.contentLayout.visibility == View.VISIBLE }
    } ?: error("no settings page")
}

/** The settings tab of the profile page, opened from the user's menu. */
internal fun openProfileSettings(activity: MainActivity): ProfileNotificationsFragment = openProfile(activity).openSettingsTab()
