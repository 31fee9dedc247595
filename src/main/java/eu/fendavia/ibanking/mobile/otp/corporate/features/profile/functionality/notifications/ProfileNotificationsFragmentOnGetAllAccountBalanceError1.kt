/*
 * Retry callback for a failed account balance load: it calls postLoading on the fragment's
 * getAllAccountBalanceViewModel first, then getAllAccountBalance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

class ProfileNotificationsFragmentOnGetAllAccountBalanceError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.getAllAccountBalanceViewModel.postLoading()
        fragment.getAllAccountBalanceViewModel.getAllAccountBalance()
    }
}
