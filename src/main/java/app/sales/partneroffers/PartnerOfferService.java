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
 * All five calls share one shape: a request model, a c parameter typed to a list of results, and
 * an Object return.
 */
public interface PartnerOfferService {
    /**
     * The three offer queries all yield List<PartnerOffer> and differ only in their request type.
     */
    Object getOffersByLocation(GetPartnerOfferByLocation param1, Continuation<? super List<PartnerOffer>> param2);

    Object getOffersByPopularity(GetPartnerOfferByPopularity param1, Continuation<? super List<PartnerOffer>> param2);

    Object getOffersByBankSuggestion(GetPartnerOfferByBankSuggestion param1, Continuation<? super List<PartnerOffer>> param2);

    Object getOfferDetails(GetPartnerOfferSubDetails param1, Continuation<? super List<PartnerOfferDetail>> param2);

    Object getOfferBranches(GetPartnerOfferBranchList param1, Continuation<? super List<PartnerOfferBranch>> param2);
}
