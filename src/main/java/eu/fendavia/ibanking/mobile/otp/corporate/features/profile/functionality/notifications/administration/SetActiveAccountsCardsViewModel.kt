/*
 * Extension on RepositoryViewModel that sends a SetActiveAccountsCardsSOG request through the
 * repository and hands the returned result to postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetActiveAccountsCardsSOG
import profile.administration.RepositoryViewModel

suspend fun RepositoryViewModel.setActiveAccountsCards(request: SetActiveAccountsCardsSOG) {
    postResource(repository.setActiveAccountsCards(request))
}
