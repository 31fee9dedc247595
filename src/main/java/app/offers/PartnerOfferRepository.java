/*
 * Partner-offer data source that implements PartnerOfferService by forwarding each request object
 * straight to a PartnerOffersApi. Every method is the compiled form of a Kotlin suspend function:
 * it passes its Continuation through unchanged and returns whatever the API call returns, either
 * the result list or the coroutine suspension marker. No caching, mapping or error handling
 * happens here, so failures from the API reach the caller as they are.
 */
package app.offers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail;

import app.sales.network.PartnerOffersApi;
import app.sales.partneroffers.PartnerOfferService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class PartnerOfferRepository implements PartnerOfferService {
    public final PartnerOffersApi service;

    public PartnerOfferRepository(PartnerOffersApi service) {
        // Fails fast with a NullPointerException on a null API, so later calls never dereference a
        // null field.
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final Object getOffersByLocation(GetPartnerOfferByLocation param, Continuation<? super List<PartnerOffer>> continuation) {
        return this.service.getPartnerOffersByLocation(param, continuation);
    }

    @Override
    public final Object getOfferDetails(GetPartnerOfferSubDetails param, Continuation<? super List<PartnerOfferDetail>> continuation) {
        // Names differ between the two sides: getOfferDetails maps to getPartnerOfferSubDetails
        // and yields PartnerOfferDetail items.
        return this.service.getPartnerOfferSubDetails(param, continuation);
    }

    @Override
    public final Object getOfferBranches(GetPartnerOfferBranchList param, Continuation<? super List<PartnerOfferBranch>> continuation) {
        // getOfferBranches maps to getPartnerOfferBranchList.
        return this.service.getPartnerOfferBranchList(param, continuation);
    }

    @Override
    public final Object getOffersByBankSuggestion(GetPartnerOfferByBankSuggestion param, Continuation<? super List<PartnerOffer>> continuation) {
        return this.service.getPartnerOffersByBankSuggestion(param, continuation);
    }

    @Override
    public final Object getOffersByPopularity(GetPartnerOfferByPopularity param, Continuation<? super List<PartnerOffer>> continuation) {
        return this.service.getPartnerOffersByPopularity(param, continuation);
    }
}
