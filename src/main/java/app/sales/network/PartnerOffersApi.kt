/*
 * Declares the Retrofit POST calls for partner offers against one data service: three ways to
 * fetch offer lists, plus detail and branch lookups. Each call sends its request model as the
 * request body and suspends until the decoded list arrives, so it must be called from a coroutine.
 */
package app.sales.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail
import retrofit2.http.Body
import retrofit2.http.POST

interface PartnerOffersApi {
    /**
     * The three list queries share the PartnerOffer result type and differ only in their request
     * model and endpoint path.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetallOffersWithLogoForPositionSOG")
    suspend fun getPartnerOffersByLocation(
        @Body request: GetPartnerOfferByLocation
    ): List<PartnerOffer>

    /**
     * Returns PartnerOfferDetail items, a separate model from the PartnerOffer list entries.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPartnerOfferSubDetailsSOG")
    suspend fun getPartnerOfferSubDetails(
        @Body request: GetPartnerOfferSubDetails
    ): List<PartnerOfferDetail>

    /**
     * Branches come back as PartnerOfferBranch, not as the AtmBranch model used by the locations
     * API.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPartnerOfferBranchListSOG")
    suspend fun getPartnerOfferBranchList(
        @Body request: GetPartnerOfferBranchList
    ): List<PartnerOfferBranch>

    @POST("Protected/Services/DataServiceCorporate.svc/GetPartnerOfferWithLogoByBankSuggestionSOG")
    suspend fun getPartnerOffersByBankSuggestion(
        @Body request: GetPartnerOfferByBankSuggestion
    ): List<PartnerOffer>

    @POST("Protected/Services/DataServiceCorporate.svc/GetPartnerOfferWithLogoByPopularitySOG")
    suspend fun getPartnerOffersByPopularity(
        @Body request: GetPartnerOfferByPopularity
    ): List<PartnerOffer>


}
