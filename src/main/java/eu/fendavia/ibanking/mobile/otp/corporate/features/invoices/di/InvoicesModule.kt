/*
 * Registers the invoices feature's Koin bindings, from the Retrofit service interface through two
 * repositories to two view models. Factory bindings return a new instance each time they are
 * injected.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.repository.InvoicesRepositoryImpl
import app.invoices.api.InvoicesApi
import invoices3.InvoicesFilterViewModel
import invoices.api.InvoiceNetworkApi
import app.invoices.remote.InvoiceRemoteRepository
import app.invoices.api2.InvoicesService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun getInvoicesModule(): Module = module {
    // Koin resolution fails if no Retrofit is registered under the "CORPORATE" qualifier.
    factory<InvoicesService> { get<Retrofit>(named("CORPORATE")).create(InvoicesService::class.java) }

    factory<InvoicesApi> { InvoiceRemoteRepository(get(), get()) }
    factory<InvoiceNetworkApi> { InvoicesRepositoryImpl(get(), get()) }

    // The three constructor arguments are resolved by type.
    viewModel { InvoicesViewModel(get(), get(), get()) }
    viewModel { InvoicesFilterViewModel() }
}
