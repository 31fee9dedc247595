/*
 * Registers the sales feature's view models and their dependencies with Koin. Each view model gets
 * its repository by type resolution. The API, the partner offer service and the sales repository
 * are factories, so every request builds a new instance. The API is created from the Retrofit
 * instance qualified "CORPORATE".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferBranchListViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByBankSuggestionViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByLocationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByPopularityViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferSubDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.repository.SalesRepositoryImpl
import retrofit2.Retrofit
import app.offers.PartnerOfferRepository
import app.sales.partneroffers.PartnerOfferService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.sales.network.PartnerOffersApi
import app.repository.SalesRepository

fun getSalesModule() = module {
    // The repository passed in is whichever binding matches the constructor parameter's type,
    // resolved when the view model is created.
    viewModel {
        GetPartnerOfferByBankSuggestionViewModel(repository = get())
    }

    viewModel {
        GetPartnerOfferByLocationViewModel(repository = get())
    }

    viewModel {
        GetPartnerOfferByPopularityViewModel(repository = get())
    }

    viewModel {
        GetPartnerOfferSubDetailsViewModel(repository = get())
    }

    viewModel {
        GetPartnerOfferBranchListViewModel(repository = get())
    }

    // Sales API
    factory<PartnerOffersApi> {
        // Resolution fails unless a Retrofit binding qualified "CORPORATE" is loaded in some module.
        get<Retrofit>(named("CORPORATE"))
            .create(PartnerOffersApi::class.java)
    }

    // Partner Offer Service
    factory<PartnerOfferService> {
        // The argument is resolved by type from the container each time a service is requested.
        PartnerOfferRepository(get())
    }

    // Sales Repository
    factory<SalesRepository> {
        // Both arguments are resolved by their parameter types each time a SalesRepository is
        // requested.
        SalesRepositoryImpl(
            dataSource = get(),
            dispatcher = get()
        )
    }
}
