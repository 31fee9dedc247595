/*
 * Declares one suspending Retrofit POST call that sends no body and returns the parsed
 * GetZenreNexResponse.
 */
package app.welvabex

import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse
import retrofit2.http.POST

/**
 * Declares the REST API for e-bills
 */
interface ZenreNexService {
	@POST("Protected/Services/DataServiceCorporate.svc/GetZenrenexSOGV4")
	suspend fun getZenrenex(): GetZenreNexResponse
}
