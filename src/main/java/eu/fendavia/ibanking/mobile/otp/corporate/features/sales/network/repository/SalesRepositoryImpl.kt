/*
 * Implements SalesRepository by turning each partner-offer query into a call on
 * PartnerOfferService wrapped in a DataResolver. Each method builds a fresh anonymous resolver
 * whose fetch passes the request through unchanged, then returns the DataResource obtained from
 * build().getResource(). The only state shared across calls is the service and dispatcher given at
 * construction. This class itself does no mapping, caching or error handling.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import app.sales.partneroffers.PartnerOfferService
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail
import kotlinx.coroutines.CoroutineDispatcher
import app.repository.SalesRepository

/**
 * Both properties are public vals; dispatcher is handed to every resolver, and dataSource is the
 * only place data comes from.
 */
class SalesRepositoryImpl(val dataSource: PartnerOfferService, val dispatcher: CoroutineDispatcher) : SalesRepository {

    /**
     * Offers matched by location. fetch is the only hook overridden here, so how the call is run
     * and how failures reach the DataResource is left to DataResolver.
     */
    override suspend fun getPartnerOfferByLocation(request: GetPartnerOfferByLocation): DataResource<List<PartnerOffer>> {
        return object : DataResolver<List<PartnerOffer>>(dispatcher) {
            override suspend fun fetch() = dataSource.getOffersByLocation(request)
        }.build().getResource()
    }

    /**
     * Sub-detail list for the given request, using the same resolver pattern with
     * PartnerOfferDetail elements.
     */
    override suspend fun getPartnerOfferSubDetails(request: GetPartnerOfferSubDetails): DataResource<List<PartnerOfferDetail>> {
        return object : DataResolver<List<PartnerOfferDetail>>(dispatcher) {
            override suspend fun fetch() = dataSource.getOfferDetails(request)
        }.build().getResource()
    }

    /**
     * Branch list for the given request, with PartnerOfferBranch elements.
     */
    override suspend fun getPartnerOfferBranchList(request: GetPartnerOfferBranchList): DataResource<List<PartnerOfferBranch>> {
        return object : DataResolver<List<PartnerOfferBranch>>(dispatcher) {
            override suspend fun fetch() = dataSource.getOfferBranches(request)
        }.build().getResource()
    }

    /**
     * Bank-suggestion query. It returns the same List<PartnerOffer> type as the location and
     * popularity queries, so callers can handle all three results alike.
     */
    override suspend fun getPartnerOfferByBankSuggestion(request: GetPartnerOfferByBankSuggestion): DataResource<List<PartnerOffer>> {
        return object : DataResolver<List<PartnerOffer>>(dispatcher) {
            override suspend fun fetch() = dataSource.getOffersByBankSuggestion(request)
        }.build().getResource()
    }

    /**
     * Popularity query, handed to getOffersByPopularity without change.
     */
    override suspend fun getPartnerOfferByPopularity(request: GetPartnerOfferByPopularity): DataResource<List<PartnerOffer>> {
        return object : DataResolver<List<PartnerOffer>>(dispatcher) {
            override suspend fun fetch() = dataSource.getOffersByPopularity(request)
        }.build().getResource()
    }
}
