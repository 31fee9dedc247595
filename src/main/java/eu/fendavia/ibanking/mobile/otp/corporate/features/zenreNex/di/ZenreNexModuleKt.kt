/*
 * Registers the Koin bindings for the feature as a chain. The view model gets a ZenreNexSource,
 * which is ZenreNexRepositoryImpl wrapping a ZenreNexRepository, which is ZenreNexRepositoryImpl2
 * over the Retrofit service.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.di

import app.core2.AppDispatchers
import app.welvabex.ZenreNexService
import zenrenex.ZenreNexRepository
import app.zenrenex.data.ZenreNexSource
import app.zenrenex.ZenreNexRepositoryImpl2
import app.zenrenex.list.ZenreNexViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.repository.ZenreNexRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun getZenreNexModule(): Module = module {
    viewModel { ZenreNexViewModel(get<ZenreNexSource>(), get(), get<AppDispatchers>()) }
    // Resolution fails unless a Retrofit is bound under the CORPORATE qualifier.
    factory { get<Retrofit>(named("CORPORATE")).create(ZenreNexService::class.java) }
    // As a factory, each injection builds a new instance, and the CoroutineDispatcher is looked up
    // without a qualifier.
    factory<ZenreNexSource> { ZenreNexRepositoryImpl(get<ZenreNexRepository>(), get<CoroutineDispatcher>()) }
    factory<ZenreNexRepository> { ZenreNexRepositoryImpl2(get<ZenreNexService>()) }
}
