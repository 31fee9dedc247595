/*
 * Declares the remote calls that fetch insurance data, each taking a request model, in Kotlin
 * suspend form: the extra Continuation receives a DataResource wrapping the response, and the
 * Object return is either that value or the coroutine suspended marker. Three calls resolve to a
 * single response object and three to a list of responses.
 */
package app.insurance2;

import com.seldedex.holos.data.common.DataResource;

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

import java.util.List;

import kotlin.coroutines.Continuation;

public interface InsuranceRemoteDataSource {

    /**
     * Resolves to one mail-contact response object, not a list.
     */
    Object fetchDeltaGeneraliMailContact(GetDeltaGeneraliMailContactDataSOG getDeltaGeneraliMailContactDataSOG, Continuation<? super DataResource<DeltaGeneraliMailContactDataSOG>> continuation);

    /**
     * Resolves to a single travel-mobile response for the given travel-mobile request.
     */
    Object fetchDeltaGeneraliTravelMobile(GetDeltaGeneraliTravelMobileSOG getDeltaGeneraliTravelMobileSOG, Continuation<? super DataResource<DeltaGeneraliTravelMobileSOG>> continuation);

    /**
     * Resolves to a single travel-premium response, like the two calls above.
     */
    Object fetchDeltaGeneraliTravelPremium(GetDeltaGeneraliTravelPremiumSOG getDeltaGeneraliTravelPremiumSOG, Continuation<? super DataResource<DeltaGeneraliTravelPremiumSOG>> continuation);

    /**
     * Resolves to a list of insurance responses; the wildcard lets an implementation supply any
     * List subtype.
     */
    Object fetchInsurances(InsuranceOTPV4 insuranceOTPV4, Continuation<? super DataResource<? extends List<OTPInsuranceResponse>>> continuation);

    /**
     * List-valued like fetchInsurances, with one endowment response per element.
     */
    Object fetchRetailEndowment(GetRetailEndowmentSOG getRetailEndowmentSOG, Continuation<? super DataResource<? extends List<RetailEndowmentSOG>>> continuation);

    /**
     * Also list-valued, in the same DataResource-of-List shape as the two calls above.
     */
    Object fetchRetailUniqa(GetRetailUniqaSOG getRetailUniqaSOG, Continuation<? super DataResource<? extends List<RetailUniqaSOG>>> continuation);
}
