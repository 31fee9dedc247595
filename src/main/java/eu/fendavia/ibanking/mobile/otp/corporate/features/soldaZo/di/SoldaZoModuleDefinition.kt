package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.di

import app.soldazo.SoldaZoRepository

import soldazo.network.SoldaZoApi

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.vm.SoldaZoDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.RemoteSoldaZoDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.repository.SoldaZoRepositoryImpl

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named

import app.dispatch.RepositoryStringLoader

import soldazo.nav.DebitAccountViewModel

import app.exchange.calculator.CalculatorViewModel

import accounts3.AccountsRemoteSource

import exchange.ExchangeRepository

/**
 * Invoking this object on a Koin module adds the definitions below. They resolve lazily, so a
 * missing binding only fails when its type is first requested.
 */
internal object SoldaZoModuleDefinition : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        with(module) {

            // ---- View models ----
            viewModel { DebitAccountViewModel() }
            viewModel {
                SoldaZoDebitAccountsViewModel(
                    accountsRepository = get<AccountsRemoteSource>()
                )
            }

            viewModel {
                ExchangeRateViewModel(
                    repository = get<ExchangeRepository>()
                )
            }

            viewModel {
                CalculatorViewModel(
                    get<ExchangeRepository>(),
                    get()
                )
            }

            viewModel {
                RepositoryStringLoader(
                    get<ExchangeRepository>(),
                    get()
                )
            }

            // ---- Exchange office API, built by the "CORPORATE" client ----
            factory<SoldaZoApi>
            {
                // The qualifier must exactly match the name a Retrofit was registered under. Otherwise
                // Koin looks up a different or unqualified Retrofit.
                get<Retrofit>(qualifier = named("CORPORATE"))
                    .create(SoldaZoApi::class.java)
            }

            // ---- Exchange Repository ----
            factory<SoldaZoRepository>
            {
                RemoteSoldaZoDataSource(service = get<SoldaZoApi>())
            }

            // All three bindings are factories, so each ExchangeRepository lookup builds a new
            // chain down to a new SoldaZoApi. The view models above never share one
            // repository instance.
            factory<ExchangeRepository>
            {
                SoldaZoRepositoryImpl(
                    dataSource = get<SoldaZoRepository>(),
                    dispatcher = get<CoroutineDispatcher>()
                )
            }
        }
    }
}
