/*
 * Declares one suspend-style fetch that takes a P2P e-wallet request model and resolves, through
 * its Continuation, to a DataResource holding an ApiUrl.
 */
package app.p2p;

import com.seldedex.holos.data.common.DataResource;

import endpoint.ApiUrl;

import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG;

import kotlin.coroutines.Continuation;

public interface P2PEWalletDataSource {

    Object fetchP2PEWallet(GetP2PEWalletDataSOG getP2PEWalletDataSOG, Continuation<? super DataResource<ApiUrl>> continuation);
}
