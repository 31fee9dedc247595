/*
 * Builds a Koin module that registers the loans feature's view models and its data-layer chain.
 * Each get() resolves a constructor argument by type from any loaded module, and only when the
 * definition is first requested. Data flows from the Retrofit instance qualified "CORPORATE" to
 * LoanApi, then to the data source and repository. All of these are factories, so each request
 * builds a new object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.di

import loans.annuityplan.AnnuityPlanViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.vm.LoansAnnuityDownloadPlanViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.LoansDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.RemoteLoansDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.repository.LoansRepositoryImpl
import loans.network.api.LoanApi
import loans.history.GetLoanPaymentsViewModel
import loans.history.LoanHistoryViewModel
import app.loans.LoanSelectionViewModel
import app.loans.GetAllLoansViewModel
import app.loans.api.LoanService
import app.loans3.LoanRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import productdetails.viewmodel.ProductDetailsViewModel
import app.productdetails.ProductDetailsList
import retrofit2.Retrofit

fun getLoansModule() = module {
    viewModel { LoanSelectionViewModel() }
    viewModel { GetAllLoansViewModel(get()) }
    viewModel { LoanHistoryViewModel() }
    viewModel { GetLoanPaymentsViewModel(get(), get()) }
    viewModel { AnnuityPlanViewModel(get(), get()) }
    viewModel { LoansAnnuityPlanViewModel(get()) }
    viewModel { ProductDetailsList() }
    viewModel { LoansAnnuityDownloadPlanViewModel(repository = get()) }
    viewModel { ProductDetailsViewModel(get()) }
    viewModel { LoanMenuViewModel() }

    // Only a Retrofit registered under the "CORPORATE" qualifier matches; an unqualified Retrofit
    // definition would not, and resolution fails if none exists.
    factory { get<Retrofit>(named("CORPORATE")).create(LoanApi::class.java) }
    factory { LoansDataMapper(get()) }
    // Binding to the interface type lets get() for LoanService resolve here; the
    // implementation itself is never injectable by its own type.
    factory<LoanService> { RemoteLoansDataSource(get(), get()) }
    // Consumers asking for LoanRepository receive a new LoansRepositoryImpl; requesting
    // LoansRepositoryImpl by its own type finds no definition.
    factory<LoanRepository> { LoansRepositoryImpl(get(), get()) }
}
