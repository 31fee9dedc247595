/*
 * Repository that hands each call straight to a ZenreNexService fixed at construction, adding no
 * caching or mapping of its own.
 */
package app.zenrenex;

import app.welvabex.ZenreNexService;
import zenrenex.ZenreNexRepository;

import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the ZenreNexRepository.
 *
 * When getZenreNex is called, the call is forwarded to the ZenreNexService.
 */
public final class ZenreNexRepositoryImpl2 implements ZenreNexRepository {
    public final ZenreNexService service;

    public ZenreNexRepositoryImpl2(ZenreNexService service) {
        Intrinsics.checkNotNullParameter(service, "service");

        this.service = service;
    }

    /**
     * This is the Java form of a Kotlin suspend function: the returned Object is either the
     * response or the coroutine suspension marker, passed through unchanged from the service.
     */
    @Override
    public Object getZenreNex(Continuation<? super GetZenreNexResponse> continuation) {
        return service.getZenrenex(continuation);
    }
}
