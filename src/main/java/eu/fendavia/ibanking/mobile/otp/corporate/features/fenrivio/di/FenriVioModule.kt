/*
 * Wires the messaging feature into Koin by declaring its view models and a chain in which the
 * Retrofit client builds MailboxService, RemoteFenriVioDataSource wraps it with MessagesMapper as
 * FenriVioApi, and FenriVioRepositoryImpl exposes that as MessageApi. Every non-view-model entry
 * is a factory, so each resolution builds a fresh chain.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di

import app.fenrivio.api.MailboxService
import app.fenrivio.ui.MessagePreviewViewModel
import app.messages.MessageApi
import mapping.MessagesMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.RemoteFenriVioDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.repository.FenriVioRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.vm.RegisterUserViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageViewModel
import kotlinx.coroutines.CoroutineDispatcher
import fenrivio.FenriVioApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import viewmodels.RepositoryViewModel
import retrofit2.Retrofit

val fenriVioModule = module {

    viewModel { MessagesViewModel(get(), get()) }
    // messageApi resolves through the MessageApi factory below, so each view model gets its own
    // repository.
    viewModel { NewMessageViewModel(messageApi = get(), languagePreferences = get()) }
    viewModel { RepositoryViewModel(get(), get()) }
    viewModel {  MessagePreviewViewModel(get(), get()) }
    viewModel { RegisterUserViewModel(repository = get(), dispatchers = get()) }

    // Service created by the client registered under the "CORPORATE" qualifier
    factory { get<Retrofit>(qualifier = named("CORPORATE")).create(MailboxService::class.java) }
    factory { MessagesMapper() }
    // Bound as FenriVioApi, which is the type the repository asks for; service and mapper come
    // from the two factories above.
    factory<FenriVioApi> { RemoteFenriVioDataSource(service = get(), mapper = get()) }
    factory<MessageApi> {
        // CoroutineDispatcher is not declared here, so another loaded module must provide it or
        // resolution fails at runtime.
        FenriVioRepositoryImpl(
            dataSource = get<FenriVioApi>(),
            dispatcher = get<CoroutineDispatcher>(),
        )
    }
}
