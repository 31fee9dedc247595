package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel

class ProfileNotificationsFragmentOnGetAllAccountBalanceError1(
    private val fragment: ProfileNotificationsFragment,
) : Function0<Unit> {
    /**
     * Posts the loading state before requesting balances, so observers see loading ahead of the
     * new result.
     */
    override fun invoke() {
        (fragment.getAllAccountBalanceViewModel as GetAllAccountBalanceViewModel).postLoading()
        (fragment.getAllAccountBalanceViewModel as GetAllAccountBalanceViewModel).getAllAccountBalance()
    }
}
