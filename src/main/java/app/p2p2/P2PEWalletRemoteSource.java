/*
 * Declares one call that takes a GetP2PEWalletDataSOG request and delivers an ApiUrl through a
 * Kotlin Continuation.
 */
package app.p2p2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG;

import kotlin.coroutines.Continuation;

import endpoint.ApiUrl;

public interface P2PEWalletRemoteSource {
    Object getP2PEWalletData(GetP2PEWalletDataSOG getP2PEWalletDataSOG,
                             Continuation<? super ApiUrl> continuation);
}
