/*
 * Declares one Retrofit suspend POST endpoint that sends the request object as the body and parses
 * the reply into a single data object.
 */
package p2p.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.response.P2PEWalletDataSOG
import retrofit2.http.Body
import retrofit2.http.POST

interface P2PEWalletApi {
    @POST("Protected/Services/DataServiceCorporate.svc/GetP2PEWalletDataSOG")
    suspend fun getP2PEWalletData(
        @Body request: GetP2PEWalletDataSOG
    ): P2PEWalletDataSOG
}
