/*
 * Exposes six insurance lookups as suspend calls that each return a DataResource instead of a bare
 * payload. Every method follows the same path: it creates a one-off anonymous DataResolver bound
 * to the shared dispatcher, overrides only its fetch step to forward the request unchanged to one
 * InsuranceDataSource method, then calls build and getResource to produce the result. No state is
 * kept between calls beyond the two constructor dependencies, so the calls need no particular
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliMailContactDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.InsuranceOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliMailContactDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG
import insurances.data.InsuranceDataSource
import app.insurance2.InsuranceRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both dependencies are shared by every method; dataSource does the actual fetching, while
 * dispatcher is only handed to each resolver's constructor and is never used directly here.
 */
class InsurancesRepositoryImpl(
    private val dataSource: InsuranceDataSource,
    private val dispatcher: CoroutineDispatcher,
) : InsuranceRemoteDataSource {

    /**
     * A new resolver object is built on every call, so concurrent calls do not share resolver
     * state.
     */
    override suspend fun fetchInsurances(request: InsuranceOTPV4): DataResource<List<OTPInsuranceResponse>> {
        // Only fetch is overridden; whatever build and getResource add around the fetched value
        // comes from DataResolver itself, not from this class.
        return object : DataResolver<List<OTPInsuranceResponse>>(dispatcher) {
            override suspend fun fetch(): List<OTPInsuranceResponse> {
                // The request reaches the data source as received, with no validation or mapping.
                return dataSource.fetchInsurances(request)
            }
        }.build().getResource()
    }

    /**
     * Forwards to fetchMailContactData, so the data-source method names here do not mirror the
     * interface names one to one.
     */
    override suspend fun fetchDeltaGeneraliMailContact(request: GetDeltaGeneraliMailContactDataSOG): DataResource<DeltaGeneraliMailContactDataSOG> {
        return object : DataResolver<DeltaGeneraliMailContactDataSOG>(dispatcher) {
            override suspend fun fetch(): DeltaGeneraliMailContactDataSOG {
                return dataSource.fetchMailContactData(request)
            }
        }.build().getResource()
    }

    /**
     * Same wrapping pattern, forwarding to fetchTravelPremiumData and yielding a single object
     * rather than a list.
     */
    override suspend fun fetchDeltaGeneraliTravelPremium(request: GetDeltaGeneraliTravelPremiumSOG): DataResource<DeltaGeneraliTravelPremiumSOG> {
        return object : DataResolver<DeltaGeneraliTravelPremiumSOG>(dispatcher) {
            override suspend fun fetch(): DeltaGeneraliTravelPremiumSOG {
                return dataSource.fetchTravelPremiumData(request)
            }
        }.build().getResource()
    }

    /**
     * Forwards to fetchUniqaData; like fetchInsurances, the payload is a list.
     */
    override suspend fun fetchRetailUniqa(request: GetRetailUniqaSOG): DataResource<List<RetailUniqaSOG>> {
        return object : DataResolver<List<RetailUniqaSOG>>(dispatcher) {
            override suspend fun fetch(): List<RetailUniqaSOG> {
                return dataSource.fetchUniqaData(request)
            }
        }.build().getResource()
    }

    /**
     * Forwards to fetchTravelMobileData and yields a single object.
     */
    override suspend fun fetchDeltaGeneraliTravelMobile(request: GetDeltaGeneraliTravelMobileSOG): DataResource<DeltaGeneraliTravelMobileSOG> {
        return object : DataResolver<DeltaGeneraliTravelMobileSOG>(dispatcher) {
            override suspend fun fetch(): DeltaGeneraliTravelMobileSOG {
                return dataSource.fetchTravelMobileData(request)
            }
        }.build().getResource()
    }

    /**
     * Forwards to fetchEndowmentData; the last of the three list-valued lookups.
     */
    override suspend fun fetchRetailEndowment(request: GetRetailEndowmentSOG): DataResource<List<RetailEndowmentSOG>> {
        return object : DataResolver<List<RetailEndowmentSOG>>(dispatcher) {
            override suspend fun fetch(): List<RetailEndowmentSOG> {
                return dataSource.fetchEndowmentData(request)
            }
        }.build().getResource()
    }

}
