/*
 * Registers with Koin the view models of the accounts screens and the data chain they read from. A
 * view model's requests go to the AccountsRemoteSource binding, which is an AccountsRepositoryImpl
 * wrapping the AccountsDataSource binding, a RemoteAccountsDataSource built on a Retrofit-created
 * AccountsDataApi. Every data binding here is a factory, so each resolution builds a fresh chain
 * and this module shares no instance between view models. AppDispatchers, SecureStorage,
 * GridMapper, Moshi, SystemParamsDao and the Retrofit named "CORPORATE" are not declared here, so
 * they must come from another loaded module, or resolution fails when the first consumer is
 * created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.di

import com.seldedex.holos.data.common.GridMapper
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.mapper.AccountsMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.RemoteAccountsDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.repository.AccountsRepositoryImpl
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments.AccountTurnoverDocumentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm.AuthorizedCreditAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.rename.ManageRetailAccountCustomNameViewModel
import accounts.api.AccountsDataApi
import app.accountlabel.ProductDetailsAccount
import app.accounts.state.AccountBalanceViewModel
import app.accounts.valvitia.AccountValviTiaViewModel
import app.core2.AppDispatchers
import accountstatements.StatementsViewModel
import listeners.RepositoryViewModel
import model.product.TransferTypes
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import brisavia.BrisaViaViewModel
import retrofit2.Retrofit
import viewmodel.StringRepositoryViewModel
import storage.SecureStorage
import re.AccountsDataSource
import accounts3.AccountsRemoteSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel

/** Accounts feature DI. */
val accountsModule = module {

    // Each viewModel block runs when a ViewModelStoreOwner first asks for that type, and the
    // instance lives as long as that owner. The get calls inside therefore resolve a new
    // repository chain for each view model.
    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        RepositoryViewModel(remoteSource)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        AccountsHistoryViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        AccountDetailsViewModel(remoteSource)
    }

    // Nothing is passed in through the constructor, so creating this view model does not depend on
    // any binding in this module.
    viewModel {
        ProductDetailsAccount()
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        AccountHistoryDetailsViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        BrisaViaViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        AccountValviTiaViewModel(remoteSource)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        StatementsViewModel(remoteSource)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        GetAuthorizedActiveDebitAccountsViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        AuthorizedCreditAccountsViewModel(remoteSource)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        GetAllAccountBalanceViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        ManageRetailAccountCustomNameViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        StringRepositoryViewModel(remoteSource, appDispatchers)
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        SwiftInstructionsViewModel(remoteSource, appDispatchers)
    }

    // Like ProductDetailsAccount, this takes no constructor arguments, so it is built even if the
    // accounts data chain cannot be resolved.
    viewModel {
        AccountBalanceViewModel()
    }

    viewModel {
        val remoteSource = get<AccountsRemoteSource>()
        val appDispatchers = get<AppDispatchers>()
        AccountTurnoverDocumentsViewModel(remoteSource, appDispatchers)
    }

    // This is a plain factory rather than a viewModel, so every injection point gets its own
    // TransferTypes over SecureStorage, not tied to a screen's lifecycle.
    factory {
        val dataSource = get<SecureStorage>()
        TransferTypes(dataSource)
    }

    // data
    factory<AccountsDataApi> {
        // The qualifier selects the Retrofit registered under "CORPORATE". An unqualified lookup
        // would target a different definition and fail if none exists. create then builds the API
        // implementation anew on every resolution.
        val retrofit: Retrofit = get(named("CORPORATE"))
        retrofit.create(AccountsDataApi::class.java)
    }

    // Each resolution yields a new mapper, and its three collaborators are looked up by explicit
    // type.
    factory {
        AccountsMapper(get<GridMapper>(), get<Moshi>(), get<SystemParamsDao>())
    }

    factory<AccountsDataSource> {
        // Both arguments are inferred from the constructor's parameter types, so changing that
        // constructor changes which bindings are looked up here without any edit to this line.
        RemoteAccountsDataSource(get(), get())
    }

    // Binds the implementation to AccountsRemoteSource, the type every repository-using view model
    // above requests, so consumers never depend on AccountsRepositoryImpl directly.
    factory<AccountsRemoteSource> {
        val remote = get<AccountsDataSource>()
        val systemParamsDao = get<SystemParamsDao>()
        AccountsRepositoryImpl(remote, systemParamsDao)
    }

}
