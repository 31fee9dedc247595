/*
 * Registers a Koin module that wires the P2P e-wallet chain: the view model takes the data source,
 * which is the repository built on the remote source, which wraps the Retrofit API. Every binding
 * is a factory, so each lookup builds a fresh chain.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di.vm.GetP2PeWalletDataViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.RemoteP2PeWalletDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.repository.P2PeWalletRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import p2p.network.P2PEWalletApi
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.p2p2.P2PEWalletRemoteSource
import app.p2p.P2PEWalletDataSource
import retrofit2.Retrofit

fun getP2PeWalletModule(): Module = module {

    factory {
        GetP2PeWalletDataViewModel(get<P2PEWalletDataSource>())
    }

    // The API is created from the Retrofit instance registered for the corporate backend
    factory<P2PEWalletApi> { get<Retrofit>(named("CORPORATE")).create(P2PEWalletApi::class.java) }

    factory<P2PEWalletRemoteSource> { RemoteP2PeWalletDataSource(get<P2PEWalletApi>()) }

    // Also needs a CoroutineDispatcher registered in another module.
    factory<P2PEWalletDataSource> { P2PeWalletRepositoryImpl(get<P2PEWalletRemoteSource>(), get<CoroutineDispatcher>()) }

}
