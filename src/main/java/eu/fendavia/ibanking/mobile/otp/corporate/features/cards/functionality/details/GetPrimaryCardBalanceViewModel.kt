package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance

suspend fun GetPrimaryCardBalanceViewModel.getPrimaryCardBalance(request: GetPrimaryCardBalance) {
	
	val response = repository.getPrimaryCardBalance(request)
	
	// Each call posts exactly one outcome: the card list on success, otherwise the response's
	// error.
	if (response.isSuccess()) {
		val cards = response.data as List<CardItem>
		postData(cards)
	} else {
		postError(response.error)
	}
	
}
