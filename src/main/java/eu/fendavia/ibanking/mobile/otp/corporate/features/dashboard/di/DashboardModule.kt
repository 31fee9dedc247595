package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.di

import retrofit2.Retrofit
import dashboard.CardPageViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.repository.DashboardRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import cards.viewmodel2.RepositoryViewModel
import network.sales.IxveTiaApi
import app.ixvetia.IxveTiaRepository
import app.dashboard.ixvetia.IxveTiaDataSource
import viewmodel.state.StateViewModel
import app.dashboard.TabSelectionViewModel

fun getDashboardModule() = module {

    viewModel { TabSelectionViewModel() }
    viewModel { CardPageViewModel() }
    viewModel { RepositoryViewModel(get()) }
    viewModel { StateViewModel() }
    // All three arguments are resolved by type, so each needs a matching definition in a loaded
    // module.
    viewModel { PromoViewModel(get(),get(), get()) }

    // API service created by the factory registered for the corporate backend
    factory {
        get<Retrofit>(named("CORPORATE")).create(IxveTiaApi::class.java)
    }


    // Resolves the IxveTiaApi factory above, so every data source gets a newly created API
    // service instance.
    factory<IxveTiaRepository> { network.sales.IxveTiaRepository(get()) }

    // As a factory, every injection builds a new repository; both arguments are resolved by type
    // when it is requested.
    factory <IxveTiaDataSource>{ DashboardRepositoryImpl(get(),get()) }

}
