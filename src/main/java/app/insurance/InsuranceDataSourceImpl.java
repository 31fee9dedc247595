/*
 * Insurance data source that forwards each request unchanged to the matching InsuranceApi call.
 * The six fetch methods correspond one-to-one to API methods, each passing both the request body
 * and the Kotlin coroutine continuation. Each method therefore returns whatever the API returns:
 * the result, or the coroutine suspension marker when the call suspends and resumes the caller
 * through the continuation later. No mapping, caching or error handling happens here, so failures
 * from the API reach the caller directly.
 */
package app.insurance;

import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliMailContactDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelMobileSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelPremiumSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailEndowmentSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailUniqaSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.InsuranceOTPV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliMailContactDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelMobileSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG;

import insurance.network.InsuranceApi;
import insurances.data.InsuranceDataSource;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InsuranceDataSourceImpl implements InsuranceDataSource {
    /**
     * The single dependency every fetch method delegates to.
     */
    public final InsuranceApi service;


    /**
     * A null service is rejected immediately, so each fetch method can assume it is set.
     */
    public InsuranceDataSourceImpl( InsuranceApi service ) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final Object fetchInsurances( InsuranceOTPV4 requestBody, Continuation< ? super List< OTPInsuranceResponse > > $completion) {
        // Returns the insurance list response for the request.
        return service.getInsurances(requestBody,$completion);
    }

    @Override
    public final Object fetchTravelPremiumData(GetDeltaGeneraliTravelPremiumSOG requestBody, Continuation< ? super DeltaGeneraliTravelPremiumSOG> $completion) {
        // Returns the travel premium response for the request.
        return service.getDeltaGeneraliTravelPremium(requestBody, $completion);
    }

    @Override
    public final Object fetchUniqaData(GetRetailUniqaSOG requestBody, Continuation< ? super List< RetailUniqaSOG > > $completion) {
        // Returns the list of retail Uniqa entries.
        return service.getRetailUniqa(requestBody, $completion);
    }

    @Override
    public final Object fetchTravelMobileData(GetDeltaGeneraliTravelMobileSOG requestBody, Continuation< ? super DeltaGeneraliTravelMobileSOG> $completion) {
        // Returns the travel mobile response for the request.
        return service.getDeltaGeneraliTravelMobile(requestBody, $completion);
    }

    @Override
    public final Object fetchMailContactData(GetDeltaGeneraliMailContactDataSOG requestBody, Continuation< ? super DeltaGeneraliMailContactDataSOG> $completion) {
        // Returns the mail contact data response for the request.
        return service.getDeltaGeneraliMailContactData(requestBody, $completion);
    }

    @Override
    public final Object fetchEndowmentData(GetRetailEndowmentSOG requestBody, Continuation< ? super List< RetailEndowmentSOG > > $completion) {
        // Returns the list of retail endowment entries.
        return service.getRetailEndowment(requestBody, $completion);
    }
}
