/*
 * Builds the Koin module that wires the enrollment feature: its view models, the Retrofit login
 * API and the enrollment data chain. Each view model except EnrollmentViewModel receives one
 * dependency resolved by its constructor parameter type. EnrollmentApi requests are served by
 * EnrollmentRepositoryImpl, which is built on an EnrollmentRemoteDataSource backed by
 * EnrollmentServiceAdapter. A Retrofit instance qualified as "CORPORATE" must be registered in the
 * Koin graph for the login API to resolve.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di

import enrollment3.LoginApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.ActivateLicenceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.BindTokenViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CheckPhoneNumberAndGetSessionNumberSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CoverageTraceSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetSecurityTicketViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetServerTimeViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetTicketForCreatingViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketOnlineViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetAuthCytetoTraceSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetCytetoUserDataSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.repository.EnrollmentRepositoryImpl
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.enrollment.remote.EnrollmentRemoteDataSource
import enrollment4.EnrollmentApi
import enrollment2.EnrollmentServiceAdapter
import app.enrollment.viewmodel.EnrollmentViewModel

/**
 * Each call returns a new Module, and Koin resolves each get() lazily, so a missing binding fails
 * only when that view model or API is first requested.
 */
fun getEnrollmentModule(): Module = module {
    viewModel { GetTicketForCreatingViewModel(get()) }
    viewModel { LoginTicketOnlineViewModel(get()) }
    viewModel { GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel(get()) }
    viewModel { GetSecurityTicketViewModel(get()) }
    viewModel { ActivateLicenceViewModel(get()) }
    viewModel { BindTokenViewModel(get()) }
    viewModel { GetServerTimeViewModel(get()) }
    // Takes no dependencies, so it never depends on the other bindings here.
    viewModel { EnrollmentViewModel() }
    viewModel { LoginTicketViewModel(get()) }
    viewModel { CheckPhoneNumberAndGetSessionNumberSOGViewModel(get()) }
    viewModel { SetAuthCytetoTraceSOGViewModel(get()) }
    viewModel { SetCytetoUserDataSOGViewModel(get()) }
    viewModel { CoverageTraceSOGViewModel(get()) }

    // As a factory, every injection calls Retrofit.create again and returns a new proxy built from
    // the interface's annotations.
    factory<LoginApi> {
        // The qualifier must match the name the Retrofit instance was registered under, or resolution
        // fails.
        get<Retrofit>(named("CORPORATE")).create(LoginApi::class.java)
    }


    // Binds the data-source interface to the adapter; its single get() is resolved from the
    // adapter's parameter type.
    factory<EnrollmentRemoteDataSource> {
        EnrollmentServiceAdapter(
            get(),
        )
    }
    // The explicit type on the first get() selects the data-source binding above; the second get()
    // is resolved by the repository's parameter type.
    factory<EnrollmentApi> {
        EnrollmentRepositoryImpl(
            get<EnrollmentRemoteDataSource>(),
            get()
        )
    }
}
