/*
 * Registers the push feature with Koin: three view models, token preferences, the push API and two
 * repository bindings. Besides the view models, every entry is a factory, so each injection builds
 * a fresh instance. Constructor arguments are resolved by type through get(), so each required
 * type needs one binding among the loaded modules.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.di

import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.repository.PushRepositoryImpl
import app.push.domain.PushNotificationRepository as PushDataSource
import app.push.PushNotificationRepositoryImpl
import app.push.network.PushNotificationApi
import repository.PushNotificationRepository
import preferences.TokenPreferences
import retrofit2.Retrofit
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun getPushModule(): Module = module {
    viewModel {
        ActivatePushNotificationServiceViewModel(get())
    }

    viewModel {
        DeactivatePushNotificationDeviceTokenViewModel(get())
    }

    viewModel {
        CheckDeviceSyroNiaViewModel(get())
    }

    factory {
        // androidContext() works only if Koin was started with an Android context.
        TokenPreferences(androidContext())
    }

    // Needs a Retrofit registered under the qualifier "CORPORATE" in a loaded module. Otherwise
    // resolving PushNotificationApi fails at injection time.
    factory<PushNotificationApi> {
        get<Retrofit>(named("CORPORATE")).create(PushNotificationApi::class.java)
    }

    // PushDataSource is an import alias for app.push.domain.PushNotificationRepository, a type
    // distinct from repository.PushNotificationRepository bound below, so the two bindings don't
    // collide.
    factory<PushDataSource> {
        PushNotificationRepositoryImpl(get())
    }

    factory<PushNotificationRepository> {
        PushRepositoryImpl(get(), get())
    }
}
