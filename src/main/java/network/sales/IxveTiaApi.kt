/*
 * Retrofit endpoints for posting a response and fetching CRM sales offers, both made as suspend
 * POST calls.
 */
package network.sales

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface IxveTiaApi {
    @POST("Protected/Services/DataServiceCorporate.svc/PostIxveTiaResponseSOG")
    suspend fun postIxveTiaResponse(
        @Body request: PostIxveTiaResponseOtp
    ): ResponseBody

    /**
     * Takes no parameters, so the POST carries no request object, and the result is decoded as a
     * list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCrmSalesOffersSOG")
    suspend fun fetchCrmSalesOffers(
    ): List<CrmIxveTia>
}
