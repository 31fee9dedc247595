package network.sales

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import retrofit2.http.Body
import retrofit2.http.POST
import net.jalvovia.a0_2

interface IxveTiaApi {
    @POST("Protected/Services/DataServiceCorporate.svc/PostIxveTiaResponseSOG")
    suspend fun postIxveTiaResponse(
        @Body request: PostIxveTiaResponseOtp
    ): a0_2

    @POST("Protected/Services/DataServiceCorporate.svc/GetCrmSalesOffersSOG")
    suspend fun fetchCrmSalesOffers(
    ): List<CrmIxveTia>
}
