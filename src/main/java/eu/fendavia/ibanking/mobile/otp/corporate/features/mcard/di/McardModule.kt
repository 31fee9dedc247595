/*
 * Registers the card feature's API, repository and use case in a Koin module, each as a factory
 * that builds a new instance per injection. Resolution fails at injection time unless the
 * container binds a CoroutineDispatcher and a Retrofit qualified "CORPORATE".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.di

import data.McardRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remote.McardApi
import repository.McardRepository
import retrofit2.Retrofit
import usecase.McardUseCase
import usecase.McardUseCaseImpl

fun getMCardModule(): Module = module {
    // API service created from the Retrofit instance registered under the "CORPORATE" qualifier
    factory { get<Retrofit>(named("CORPORATE")).create(McardApi::class.java) }
    factory<McardRepository> { McardRepositoryImpl(get()) }
    factory<McardUseCase> { McardUseCaseImpl(get(), get<CoroutineDispatcher>()) }
}
