/*
 * Loads the visible cards for the card administration screen. loadVisibleCards first posts a
 * loading state, then launches a coroutine on the main dispatcher that posts the repository's
 * result. Each call replaces job with the new coroutine, and title is a plain field the screen can
 * set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel


import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData

import kotlinx.coroutines.launch

import profile2.ProfileRepository

class CardsAdministrationViewModel(
    val repository: ProfileRepository,
    val dispatchers: AppDispatchers
) : ResourceViewModel<List<VisibleCardsData>>() {
    var title: String? = null

    fun loadVisibleCards() {
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postResource(repository.getVisibleCards())
        }
    }
}
