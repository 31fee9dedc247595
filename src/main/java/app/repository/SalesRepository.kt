/*
 * Five suspend calls, each with its own request model, return lists wrapped in DataResource. Three
 * give PartnerOffer lists selected by location, by bank suggestion or by popularity, and two give
 * PartnerOfferDetail and PartnerOfferBranch lists. Each call must run from a coroutine, and
 * callers unwrap the DataResource before using the list.
 */
package app.repository

import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail

/**
 * Partner offers (sales): each call answered as a DataResource.
 */
interface SalesRepository {
    suspend fun getPartnerOfferByLocation(request: GetPartnerOfferByLocation): DataResource<List<PartnerOffer>>

    suspend fun getPartnerOfferSubDetails(request: GetPartnerOfferSubDetails): DataResource<List<PartnerOfferDetail>>

    /**
     * Its PartnerOfferBranch elements carry the latitude, longitude and locationName that
     * SalesPromoMapControl turns into map markers.
     */
    suspend fun getPartnerOfferBranchList(request: GetPartnerOfferBranchList): DataResource<List<PartnerOfferBranch>>

    /**
     * The element type is PartnerOffer, the same as for the location and popularity calls.
     */
    suspend fun getPartnerOfferByBankSuggestion(request: GetPartnerOfferByBankSuggestion): DataResource<List<PartnerOffer>>

    suspend fun getPartnerOfferByPopularity(request: GetPartnerOfferByPopularity): DataResource<List<PartnerOffer>>
}
