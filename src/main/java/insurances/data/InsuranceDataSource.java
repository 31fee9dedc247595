/*
 * Declares the suspending operations used to fetch insurance data. Each takes a single request
 * object plus a Continuation that receives the typed result. Following the Kotlin coroutine
 * convention, the returned Object is either the result itself or the suspension marker when the
 * result arrives later through the continuation. Three operations resume with lists and three with
 * a single response object.
 */
package insurances.data;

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

import kotlin.coroutines.Continuation;

import java.util.List;

public interface InsuranceDataSource {
    /**
     * Resumes with a list of RetailEndowmentSOG records for the endowment request.
     */
    Object fetchEndowmentData(GetRetailEndowmentSOG getRetailEndowmentSOG, Continuation<? super List<RetailEndowmentSOG>> continuation);

    /**
     * Resumes with a list of OTPInsuranceResponse entries for an InsuranceOTPV4 request.
     */
    Object fetchInsurances(InsuranceOTPV4 insuranceOTPV4, Continuation<? super List<OTPInsuranceResponse>> continuation);

    /**
     * Resumes with one mail contact data object rather than a list.
     */
    Object fetchMailContactData(GetDeltaGeneraliMailContactDataSOG getDeltaGeneraliMailContactDataSOG, Continuation<? super DeltaGeneraliMailContactDataSOG> continuation);

    /**
     * Resumes with one travel mobile response object.
     */
    Object fetchTravelMobileData(GetDeltaGeneraliTravelMobileSOG getDeltaGeneraliTravelMobileSOG, Continuation<? super DeltaGeneraliTravelMobileSOG> continuation);

    /**
     * Resumes with one travel premium response object.
     */
    Object fetchTravelPremiumData(GetDeltaGeneraliTravelPremiumSOG getDeltaGeneraliTravelPremiumSOG, Continuation<? super DeltaGeneraliTravelPremiumSOG> continuation);

    /**
     * Resumes with a list of RetailUniqaSOG records.
     */
    Object fetchUniqaData(GetRetailUniqaSOG getRetailUniqaSOG, Continuation<? super List<RetailUniqaSOG>> continuation);
}
