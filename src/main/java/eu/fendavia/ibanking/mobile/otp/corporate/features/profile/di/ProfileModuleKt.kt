/*
 * Builds the Koin module for the profile area: it registers view models, a Retrofit-backed service
 * client and two repository bindings that Koin resolves when a screen asks for them. Every
 * constructor argument is filled by `get()`, which looks up a definition by the parameter's type.
 * View models at the top therefore depend on the factories at the bottom, or on definitions in
 * other loaded modules. The service factory takes a `CORPORATE`-named Retrofit instance that must
 * be declared elsewhere before any of this resolves.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common.DocumentViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend.RecommendViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.repository.ProfileRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import profileaccounts.AccountsViewModel
import cards.CardsViewModel
import profile.contacts.ProfileContactViewModel
import app.profile.data.ProfileRemoteDataSource
import profile.ProfileRepositoryImpl2
import profile2.ProfileRepository
import app.viewmodel2.EmptyViewModel
import profilenotifications.NotificationsViewModel
import otp.SendOtpSmsViewModel
import profile4.ProfileDataService
import support.viewmodel.SupportViewModel
import profile.administration.RepositoryViewModel
import app.profile2.UserConfigurationViewModel

/**
 * Each call builds a new Module value. Its definitions take effect only once that value is handed
 * to Koin at startup or through module loading.
 */
fun getProfileModule(): Module {
    return module {
        // Each `get()` resolves by the type of the constructor parameter at that position. If any
        // argument type has no definition among the loaded modules, creating the view model fails
        // at runtime rather than at compile time.
        viewModel {
            DocumentViewModel(
                get(),
                get()
            )
        }

        viewModel {
            ProfileContactViewModel(
                get(),
                get()
            )
        }

        viewModel {
            UserConfigurationViewModel(
                get(),
                get()
            )
        }

        // This view model takes no constructor arguments, so it needs no other definitions to
        // resolve.
        viewModel {
            EmptyViewModel()
        }

        viewModel {
            AccountsViewModel(
                get(),
                get()
            )
        }

        viewModel {
            SupportViewModel(
                get(),
                get()
            )

        }

        viewModel {
            CardsViewModel(
                get()
            )
        }

        viewModel {
            SendOtpSmsViewModel(
                get(),
                get()
            )
        }

        viewModel {
            NotificationsViewModel(
                get(),
                get()
            )
        }

        viewModel {
            DefaultIPSAccountViewModel(
                get(),
                get()
            )
        }

        viewModel {
            AccountsAdministrationViewModel(
                get(),
                get()
            )
        }

        viewModel {
            CardsAdministrationViewModel(
                get(),
                get()
            )
        }

        viewModel {
            RepositoryViewModel(
                get(),
                get()
            )
        }

        viewModel {
            ProfileViewModel(
                get(),
                get()
            )
        }

        viewModel {
            DefaultFlagViewModel(
                get()
            )
        }

        viewModel {
            ProfileNotificationsViewModel(
                get()
            )
        }

        // Unlike the others here, this view model needs three resolved dependencies, one per
        // `get()` call in order.
        viewModel {
            RecommendViewModel(
                get(),
                get(),
                get()
            )
        }

        // Service client bound to the corporate qualifier
        factory {
            // The qualifier must match the name the Retrofit instance was declared with; an unqualified
            // Retrofit lookup would not find this one, and resolution fails at injection time.
            val bankConfig = get<Retrofit>(named("CORPORATE"))
            // The factory's type comes from what `create` returns, so it is registered as
            // `ProfileDataService`. Each request creates a new service proxy from the same
            // qualified Retrofit instance.
            bankConfig.create(ProfileDataService::class.java)
        }

        // The explicit type argument registers this under the `ProfileRepository` interface, so a
        // lookup for the concrete implementation class will not find it.
        factory<ProfileRepository> {
            ProfileRepositoryImpl(
                get(),
                get()
            )
        }

        // This is bound under the `ProfileRemoteDataSource` type only. It is built per request
        // from a single dependency resolved by type.
        factory<ProfileRemoteDataSource> {
            ProfileRepositoryImpl2(
                get()
            )
        }
    }
}
