/*
 * Extends PrimaryCardBalanceViewModel to fetch a primary card balance from its repository, then
 * post the data on success or the error otherwise.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance

suspend fun PrimaryCardBalanceViewModel.getPrimaryCardBalance(request: GetPrimaryCardBalance) {
	
	val response = repository.getPrimaryCardBalance(request)
	
	if (response.isSuccess()) {
		postData(response.data)
	} else {
		postError(response.error)
	}
	
}
