/*
 * Gets the e-wallet URL by running the remote source's call inside a DataResolver bound to the
 * given dispatcher. It returns the resolver's DataResource rather than a bare ApiUrl.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.repository

import app.p2p.P2PEWalletDataSource
import app.p2p2.P2PEWalletRemoteSource
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import endpoint.ApiUrl
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import kotlinx.coroutines.CoroutineDispatcher

class P2PeWalletRepositoryImpl(
    private val dataSource: P2PEWalletRemoteSource,
    private val dispatcher: CoroutineDispatcher
): P2PEWalletDataSource {
    override suspend fun fetchP2PEWallet(sog: GetP2PEWalletDataSOG): DataResource<ApiUrl> {
        return object : DataResolver<ApiUrl>(dispatcher) {
            /**
             * Each fetchP2PEWallet call builds a new resolver whose fetch passes the same request
             * object on unchanged.
             */
            override suspend fun fetch(): ApiUrl = dataSource.getP2PEWalletData(sog)
        }.build().getResource()
    }
}
