package remote

import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.EwalletDataResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model.GetEwalletData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The mCard wallet data of the user's token (GetEwalletData -> EwalletDataResponse).
 */
interface McardApi {
    @POST("Protected/Services/DataServiceCorporate.svc/GetEwalletData")
    suspend fun getEwalletData(@Body request: GetEwalletData): EwalletDataResponse
}
