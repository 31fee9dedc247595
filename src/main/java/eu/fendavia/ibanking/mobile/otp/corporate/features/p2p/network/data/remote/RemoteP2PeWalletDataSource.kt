/*
 * Fetches P2P e-wallet data through the API service and wraps its response value in an ApiUrl.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote

import app.p2p2.P2PEWalletRemoteSource
import endpoint.ApiUrl
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import p2p.network.P2PEWalletApi

class RemoteP2PeWalletDataSource(
    private val service: P2PEWalletApi
): P2PEWalletRemoteSource {
    /**
     * No try or catch here, so any exception from the service call reaches the caller unchanged.
     */
    override suspend fun getP2PEWalletData(sog: GetP2PEWalletDataSOG): ApiUrl =
        ApiUrl(service.getP2PEWalletData(sog).response)
}
