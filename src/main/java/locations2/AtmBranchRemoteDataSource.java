/*
 * Declares one suspend-style remote call that takes a GetClosestBranches request and delivers a
 * list of AtmBranch through its Continuation.
 */
package locations2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AtmBranchRemoteDataSource {

    Object fetchClosestBranches(GetClosestBranches request, Continuation<? super List<AtmBranch>> cont);

}
