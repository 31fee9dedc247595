/*
 * Registers the personal-finance ViewModels and the data layer beneath them with Koin dependency
 * injection. Each ViewModel takes its constructor arguments by type from the graph. The factory
 * definitions at the end supply the mapper, the Retrofit-built PfmDataService, the
 * PfmRemoteService implementation and the MyFinancesRepository. Koin resolves nothing when the
 * module loads, so a missing type shows up only when the definition that asks for it is first
 * created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.di

import androidx.lifecycle.SavedStateHandle
import app.pfm.api.PfmDataService
import pfm.network.api.PfmRemoteService
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.GetSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.InsertSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.SavingGoalCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.SavingGoalTransactionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.UpdateSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.PfmTagsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.MyFinancesMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.RemoteMyFinancesDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository.MyFinancesRepositoryImpl
import app.expenses.ExpenseViewModel
import goals.SavingGoalListViewModel
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pfm.api.MyFinancesRepository
import navargs.SplitTransactionsViewModel

/**
 * viewModel definitions hand their instances to the Android ViewModelStore, so one owner keeps a
 * single instance across configuration changes. The factory definitions below build a new object
 * on every injection instead.
 */
val myFinanceModule = module {
    viewModel {
        // SavedStateHandle() is constructed here on each ViewModel creation rather than taken from Koin, so it
        // is never shared between ViewModels.
        BudgetsViewModel(get())
    }

    viewModel {
        PfmCategoriesViewModel(get(), get())
    }

    viewModel {
        // The handle starts empty and is not tied to the owner's saved-state registry, so it
        // carries no navigation arguments into the ViewModel.
        PfmCalendarViewModel(SavedStateHandle(), get(),get())
    }

    viewModel {
    CalraLixViewModel(get())
    }

    viewModel {
    PfmTagsViewModel(get(),get())
    }

    viewModel {
        SplitTransactionsViewModel(
            get(), get()
        )
    }


    viewModel {
        GetSolteTecViewModel(get())
    }

    viewModel {
        ExpenseViewModel (get() )
    }

    viewModel {
        SavingGoalCategoriesViewModel ( get() )
    }

    viewModel {
        SavingGoalListViewModel(get())
    }

    viewModel {
        InsertSavingGoalViewModel(get())
    }

    viewModel {
        UpdateSavingGoalViewModel(get())
    }

    viewModel {
        SavingGoalTransactionsViewModel ( get() )
    }

    viewModel {
        PfmSolteTecViewModel(
            get()
        )
    }

    // A new mapper is built for each injection, so no mapper state is shared between the objects
    // that receive it.
    factory {
        MyFinancesMapper(get(), get())
    }
    factory<PfmDataService> {
        // Resolves the Retrofit definition registered under the "CORPORATE" qualifier, so that name must
        // match exactly; an unqualified or differently named Retrofit would fail when this is first
        // injected.
        get<Retrofit>(named("CORPORATE")).create(PfmDataService::class.java)
    }
    factory<PfmRemoteService> {
        // This is bound only as PfmRemoteService, so a request for RemoteMyFinancesDataSource
        // itself finds no definition.
        RemoteMyFinancesDataSource(get(), get())
    }
    // The dispatcher is looked up by type with no qualifier, so the graph must hold an unqualified
    // CoroutineDispatcher definition, or creating the repository fails.
    factory<MyFinancesRepository> {
        MyFinancesRepositoryImpl(get(), get<CoroutineDispatcher>())
    }


}
