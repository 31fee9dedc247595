package zenrenex;

import kotlin.coroutines.Continuation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse;

/**
 * A single call that returns a GetZenreNexResponse through the continuation.
 */
public interface ZenreNexRepository {
    Object getZenreNex(Continuation<? super GetZenreNexResponse> continuation);
}
