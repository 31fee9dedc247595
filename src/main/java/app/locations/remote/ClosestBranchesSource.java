/*
 * Declares the source of the closest ATM and branch locations: one suspend-style call that takes a
 * GetClosestBranches request and yields a DataResource wrapping a list of AtmBranch.
 */
package app.locations.remote;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ClosestBranchesSource {
    Object getClosestBranches(GetClosestBranches data,
            Continuation<? super DataResource<? extends List<AtmBranch>>> continuation);
}
