/*
 * Declares the remote calls for partner offers. Three of them return offer lists selected by
 * location, popularity or bank suggestion, one returns offer details and one returns branch lists.
 * Each takes a Continuation and returns Object, the calling convention of Kotlin suspend
 * functions. Kotlin callers simply await the list, while Java callers receive either the result or
 * a suspension marker and get the value later through the continuation.
 */
package app.sales.partneroffers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * All five calls share one shape: a request model, a continuation typed to a list of results, and
 * an Object return.
 */
public interface PartnerOfferService {
    /**
     * The request model alone selects the filter; this call and the next two yield PartnerOffer
     * items.
     */
    Object getOffersByLocation(GetPartnerOfferByLocation request, Continuation<? super List<PartnerOffer>> continuation);

    Object getOffersByPopularity(GetPartnerOfferByPopularity request, Continuation<? super List<PartnerOffer>> continuation);

    Object getOffersByBankSuggestion(GetPartnerOfferByBankSuggestion request, Continuation<? super List<PartnerOffer>> continuation);

    /**
     * Yields PartnerOfferDetail items instead of offers, and the next call yields
     * PartnerOfferBranch items.
     */
    Object getOfferDetails(GetPartnerOfferSubDetails request, Continuation<? super List<PartnerOfferDetail>> continuation);

    Object getOfferBranches(GetPartnerOfferBranchList request, Continuation<? super List<PartnerOfferBranch>> continuation);
}
