/*
 * Registers the forms feature's Koin bindings: the forms view model, a service built from the
 * corporate Retrofit, and a repository and API implementation created anew on each injection,
 * while the form parser is kept as one shared instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.di

import app.forms.CorporateFormsApi
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.RemoteFormsDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.repository.FormsRepositoryImpl
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.forms.parser.FormParser
import app.forms.parser.FormRepository
import forms.remote.FormsService

fun getFormsModule() = module {
    viewModel { FormsViewModel(get(), get()) }
    // Each injection creates a new FormsService from the Retrofit registered under the
    // "CORPORATE" qualifier.
    factory { get<Retrofit>(named("CORPORATE")).create(FormsService::class.java) }
    factory<FormRepository> { RemoteFormsDataSource(get(), get()) }
    // Declared as single, so every consumer in this Koin container receives the same FormParser.
    single { FormParser(get()) }
    factory<CorporateFormsApi> { FormsRepositoryImpl(get(), get()) }
}
