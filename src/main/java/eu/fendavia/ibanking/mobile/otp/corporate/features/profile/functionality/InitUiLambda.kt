/*
 * Shows the profile screen's container, tab strip and pager, then listens to app bar offset
 * changes; the fragment's binding must already be assigned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import profile3.ProfileAppBarListener

internal class InitUiLambda(private val fragment: ProfileFragment) : () -> Unit {

    override fun invoke() {
        val b = fragment.binding
        b.container.show()
        b.tabLayout.show()
        b.viewPager.show()
        b.appBar.addOnOffsetChangedListener(ProfileAppBarListener(fragment))
    }
}
