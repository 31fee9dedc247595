/*
 * Builds a Koin module for the payments feature, registering view models with viewModel and
 * everything else with factory, so each request for a non-view-model type gets a new instance.
 * Every constructor argument comes from get(), which Koin resolves by parameter type. Two service
 * interfaces are built from the Retrofit qualified "CORPORATE", and four implementation classes
 * are bound to interface types.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.di

import api.corporate.DataServiceCorporateApi
import api.corporate.PaymentsUnauthorizedApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentCodebookViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show.IpsShowViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.PaymentLimitViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentsMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.RemotePaymentsDataSourceImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.repository.IpsPaymentsRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.repository.PaymentsRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import paymentlimit.RemainingLimitsUseCase
import payment.orders.api.PaymentOrderApi
import payment.orders.api.PaymentOrderApi2
import app.payments.network.OrdersRemoteApi
import app.payments.network.PaymentsApi
import retrofit2.Retrofit
import orders.unauthorized.UnauthorizedOrderRepository

/**
 * A new Module is built on each call. It only works once it is loaded into Koin together with
 * modules that provide the "CORPORATE" Retrofit and any remaining constructor types.
 */
fun getPaymentsModule(): Module = module {
    // A missing constructor type shows up only when Koin first creates this view model, not when
    // the module loads.
    viewModel { PaymentsViewModel(get(), get(), get(), get(), get()) }
    viewModel { EvneTorViewModel(get(), get(), get(), get()) }
    viewModel { IpsShowViewModel(get(), get()) }
    viewModel { PaymentCodebookViewModel(get(), get()) }
    viewModel { PaymentLimitViewModel(get(), get()) }
    viewModel { RemainingLimitsUseCase(get(), get()) }
    viewModel { OrdersViewModel(get(), get()) }
    viewModel { PackagesViewModel(get(), get()) }
    factory { PaymentsMapper(get(), get()) }
    // Service interfaces are created from the Retrofit instance qualified as "CORPORATE"
    factory { get<Retrofit>(named("CORPORATE")).create(DataServiceCorporateApi::class.java) }
    // Retrofit.create runs on every request here, so each consumer gets a new service proxy.
    factory { get<Retrofit>(named("CORPORATE")).create(PaymentsUnauthorizedApi::class.java) }
    // The explicit type parameter registers the implementation under the interface type only, so
    // asking Koin for PaymentsRepositoryImpl itself would not resolve.
    factory<PaymentOrderApi2> { PaymentsRepositoryImpl(get(), get()) }
    factory<OrdersRemoteApi> { RemotePaymentsDataSourceImpl(get(), get()) }
    factory<PaymentOrderApi> { IpsPaymentsRepositoryImpl(get(), get()) }
    factory<PaymentsApi> { UnauthorizedOrderRepository(get()) }
}
