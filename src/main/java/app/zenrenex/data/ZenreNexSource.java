package app.zenrenex.data;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse;

import kotlin.coroutines.Continuation;

/**
 * Callers depend only on this suspending fetch, not on where e-bills come from.
 */
public interface ZenreNexSource {
    // Suspending call: the result is delivered through the continuation.
    Object getZenreNex(Continuation<? super DataResource<GetZenreNexResponse>> continuation);
}
