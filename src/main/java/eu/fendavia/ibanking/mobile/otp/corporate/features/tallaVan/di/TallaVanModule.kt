/*
 * Declares the Koin bindings for the feature: three view models, the QuariTiaApi client built from
 * the Retrofit instance qualified as CORPORATE, and the repository and remote source
 * implementations. Koin resolves each get() by parameter type when the binding is requested, so
 * every constructor dependency must be bound in some loaded module.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.di

import app.tallavan.QuariTiaRepository
import app.systemparams.SystemParamsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.RemoteTallaVanDataSourceImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.repository.TallaVanRepositoryImpl
import weldavo.QuariTiaApi
import app.bririnia.TallaVanRemoteSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun getTallaVanModule() = module {

    // The five get() calls resolve by the type of each constructor parameter in turn.
    viewModel { SystemParamsViewModel(get(), get(), get(), get(), get()) }
    viewModel { QuariTiaOrdersViewModel(get(), get()) }
    viewModel { QuariTiaOrderViewModel(get(), get(), get()) }

    // Injection fails if no Retrofit is bound under the CORPORATE name.
    factory { get<Retrofit>(named("CORPORATE")).create(QuariTiaApi::class.java) }
    // Binding to the interface type means injection points asking for QuariTiaRepository receive
    // this implementation.
    factory<QuariTiaRepository> { TallaVanRepositoryImpl(get(), get()) }
    factory<TallaVanRemoteSource> {
        RemoteTallaVanDataSourceImpl(get(), get())
    }

}
