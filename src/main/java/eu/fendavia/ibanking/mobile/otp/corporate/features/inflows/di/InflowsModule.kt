/*
 * Koin module wiring the inflows feature's view models, a Retrofit-built InflowApi, and InflowsApi
 * and InflowsRemoteDataSource implementations whose constructor arguments are looked up by type
 * with get().
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.di

import app.inflows.network.InflowApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.RemoteInflowsDataSourceImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.repository.InflowsRepositoryImpl
import app.transactionfilter2.InflowsFilterViewModel
import inflows.InflowsRemoteDataSource
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import inflows2.InflowsApi

fun getInflowsModule() = module {
    // Both arguments are resolved by type when the view model is created, so matching definitions
    // must exist in a loaded module.
    viewModel { InflowsViewModel(get(), get()) }

    viewModel {
        InflowsFilterViewModel()
    }

    factory<InflowApi> {
        // Needs a Retrofit registered under the "CORPORATE" qualifier; without one,
        // resolving InflowApi fails at runtime.
        val serviceFactory = get<Retrofit>(qualifier = named("CORPORATE"))
        serviceFactory.create(InflowApi::class.java)
    }

    // A factory definition builds a new repository on every injection instead of sharing one
    // instance.
    factory<InflowsApi> { InflowsRepositoryImpl(get(), get()) }

    factory<InflowsRemoteDataSource> { RemoteInflowsDataSourceImpl(get(), get()) }
}
