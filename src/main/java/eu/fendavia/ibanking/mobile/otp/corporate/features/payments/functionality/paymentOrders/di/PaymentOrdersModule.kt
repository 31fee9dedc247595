/*
 * Builds the Koin module for the payment-order screens, where each get() is resolved by type from
 * the Koin graph when the object is created. View models are tied to their screen's lifecycle,
 * while factory bindings build a new instance on every request. The API binding needs a Retrofit
 * registered under the CORPORATE qualifier to be present in the graph.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetAuthorizedAccountsForOrderManagedDomesticPreviewViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetDomesticManagedOrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetPaymentPreviewDetailPDFViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.PaymentPreviewDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.repository.PaymentOrdersRepositoryImpl
import app.transactionfilter.TransactionFilterViewModel
import grid.GridMapperHolder
import paymentorders.PaymentOrderApi
import paymentorders.data.PaymentOrderRepository
import payments.api.PaymentOrdersDataSource
import paymentorders2.PaymentOrderApi as PaymentOrdersRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun getPaymentOrdersModule(): Module = module {

    viewModel { GetDomesticManagedOrdersViewModel(get(), get()) }

    viewModel { GetAuthorizedAccountsForOrderManagedDomesticPreviewViewModel(get(),get()) }

    // This view model takes no injected dependencies.
    viewModel { TransactionFilterViewModel() }

    viewModel { PaymentPreviewDetailViewModel(get(),get()) }

    viewModel { GetPaymentPreviewDetailPDFViewModel(get(),get()) }

    // As a factory, every injection receives a separate GridMapperHolder, not a shared one.
    factory { GridMapperHolder(get()) }

    // The API is created from the Retrofit instance registered under the "CORPORATE" qualifier
    factory { get<Retrofit>(named("CORPORATE")).create(PaymentOrderApi::class.java) }
    // The binding type is the aliased paymentorders2 type, so consumers must request that type to
    // get this implementation.
    factory<PaymentOrdersRepository> { PaymentOrdersRepositoryImpl(get(), get()) }
    // Consumers asking for PaymentOrdersDataSource receive a new PaymentOrderRepository each time.
    factory<PaymentOrdersDataSource> { PaymentOrderRepository(get(), get()) }
}
