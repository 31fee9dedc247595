package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Waits [delay] milliseconds (no loading state is posted during the wait), then posts the
 * authorized credit accounts if the load was not cancelled meanwhile.
 */
suspend fun AuthorizedCreditAccountsViewModel.getAuthorizedActiveCreditAccounts(
    delay: Long,
    request: GetAuthorizedActiveCreditAccountsV4
) = coroutineScope {
    delay(delay)
    if (isActive) postResource(repository.getAuthorizedCreditAccounts(request))
}
