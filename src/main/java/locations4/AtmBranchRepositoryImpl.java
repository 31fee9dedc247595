/*
 * Acts as the remote data source for the closest ATMs and branches by passing each request to the
 * injected API. fetchClosestBranches forwards the request body and the caller's continuation
 * unchanged. Suspension, the result list and any failure are therefore exactly those of the API
 * call.
 */
package locations4;

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches;

import java.util.List;

import app.locations.network.ClosestBranchesApi;

import kotlin.coroutines.Continuation;

import locations2.AtmBranchRemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class AtmBranchRepositoryImpl implements AtmBranchRemoteDataSource {
    public final ClosestBranchesApi service;

    public AtmBranchRepositoryImpl(ClosestBranchesApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final Object fetchClosestBranches(GetClosestBranches requestBody, Continuation<? super List<AtmBranch>> continuation) {
        return this.service.getClosestBranches(requestBody, continuation);
    }
}
