/*
 * Koin module that supplies the token activation and synchronization view models and the network
 * and repository objects they need; each factory builds a new instance on every request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.di

import activation.SyroNiaApi
import app.vasco.network.TokenApi
import com.seldedex.vasco.data.repository.TokenRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization.TokenSynchronizationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.token.TokenRepository as TokenActivationApiImpl
import repository.TokenRepository
import retrofit2.Retrofit

fun getTokenModule() = module {
    viewModel { SyroNiaViewModel(get()) }
    viewModel { TokenSynchronizationViewModel(get(), get()) }

    // TokenApi is created from the Retrofit instance registered under the CORPORATE qualifier.
    factory { get<Retrofit>(named("CORPORATE")).create(TokenApi::class.java) }

    // TokenActivationApiImpl is an import alias of app.token.TokenRepository, not the
    // repository.TokenRepository bound below.
    factory<SyroNiaApi> { TokenActivationApiImpl(get()) }

    factory<TokenRepository> {
        TokenRepositoryImpl(
            get(),
            get()
        )
    }
}
