/*
 * Declares Retrofit POST endpoints for insurance data under one data service path. Retrofit
 * generates the implementation, serializes each request object as the body with the configured
 * converter, and parses the reply into the declared return type. Each function is suspend, so it
 * must be called from a coroutine, and HTTP error statuses or transport failures surface as
 * exceptions at the call site. The paths are relative, so they resolve against the Retrofit base
 * URL.
 */
package insurance.network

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
import retrofit2.http.Body
import retrofit2.http.POST

interface InsuranceApi {
    /**
     * Each path segment is sent verbatim after the base URL, so renaming a Kotlin function never
     * changes the request, but editing the path string does.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/InsuranceOTPV4")
    suspend fun getInsurances(
        @Body request: InsuranceOTPV4
    ): List<OTPInsuranceResponse>

    /**
     * Single-object reply, unlike the list-returning calls in this interface.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeltaGeneraliMailContactDataSOG")
    suspend fun getDeltaGeneraliMailContactData(
        @Body request: GetDeltaGeneraliMailContactDataSOG
    ): DeltaGeneraliMailContactDataSOG

    @POST("Protected/Services/DataServiceCorporate.svc/DeltaGeneraliTravelPremiumSOG")
    suspend fun getDeltaGeneraliTravelPremium(
        @Body request: GetDeltaGeneraliTravelPremiumSOG
    ): DeltaGeneraliTravelPremiumSOG

    /**
     * Here the path keeps its Get prefix while the function name does not; the two are tied
     * together only by this annotation.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetRetailUniqaSOG")
    suspend fun getRetailUniqa(
        @Body request: GetRetailUniqaSOG
    ): List<RetailUniqaSOG>

    @POST("Protected/Services/DataServiceCorporate.svc/DeltaGeneraliTravelMobileSOG")
    suspend fun getDeltaGeneraliTravelMobile(
        @Body request: GetDeltaGeneraliTravelMobileSOG
    ): DeltaGeneraliTravelMobileSOG

    /**
     * Returns a list, as the first endpoint does.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetRetailEndowmentSOG")
    suspend fun getRetailEndowment(
        @Body request: GetRetailEndowmentSOG
    ): List<RetailEndowmentSOG>
}
