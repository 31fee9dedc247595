/*
 * Builds the Koin module for the cards feature, which registers the screens' view models and the
 * data chain behind them. A view model that asks for CardRepository gets a CardsRepositoryImpl.
 * That repository draws on a RemoteCardsDataSource, a CardsDataMapper and a CardsService that
 * Retrofit creates. Koin resolves each definition lazily, when it is first requested, so the order
 * of the entries here does not matter. Any parameter type with no matching definition fails only
 * at that moment, at runtime.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.di

import app.cards.CardRepository
import app.cards.pelderix.PeldeRixViewModel
import app.cards.installments.CardInstallmentsViewModel
import app.cards.api.CardsDataSource
import app.cards.network.CardsService
import app.cards2.ActiveCreditCardsLoader
import app.cards2.ActiveDebitCardsLoader
import app.lanvotia.CardBrisaViaLoader
import app.transactions.filter2.TransactionFilterViewModel
import landenex.LandeNexViewModel
import cards.CardListViewModel
import cards.CardsViewModel
import cards.viewmodel.CardItemViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.di.vm.GetCardTurnoverDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.PrimaryCardBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardFutureInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardInstallmentTransactionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.SetCardInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.GetAllCardViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.GetCardTurnoverViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.CardsDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.RemoteCardsDataSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.repository.CardsRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import viewmodel.counter.CounterViewModel
import ui.turnover.TurnoverViewModel

/**
 * Each untyped get() is matched by the parameter type Koin infers from the constructor, so
 * changing a constructor's signature changes what Koin must provide. View models live as long as
 * the lifecycle owner that requests them.
 */
fun getCardsModule() = module {
    viewModel { GetAllCardViewModel(get<CardRepository>()) }
    viewModel { PrimaryCardBalanceViewModel(get<CardRepository>()) }
    viewModel { LandeNexViewModel(get()) }
    viewModel { GetCardTurnoverViewModel(get(), get()) }
    viewModel { TurnoverViewModel() }
    viewModel { CardMenuViewModel() }
    viewModel { CardBrisaViaLoader(get()) }
    viewModel { ActiveDebitCardsLoader(get()) }
    viewModel { ActiveCreditCardsLoader(get()) }
    viewModel { PeldeRixViewModel() }
    viewModel { GetCardTurnoverDetailViewModel(get()) }
    viewModel { GetCardInstallmentsViewModel(get()) }
    viewModel { TransactionFilterViewModel() }
    viewModel { GetCardInstallmentTransactionsViewModel(get()) }
    viewModel { GetCardFutureInstallmentsViewModel(get()) }
    viewModel { CounterViewModel() }
    viewModel { CardInstallmentsViewModel() }
    viewModel { SetCardInstallmentsViewModel(get()) }
    viewModel { CardsViewModel(get()) }
    viewModel { CardListViewModel() }
    // CardListViewModel is registered twice, once from the imported cards package and once here
    // from ui.cards. Koin keys each definition by its type, so both registrations coexist.
    viewModel { ui.cards.CardDataSource(get()) }
    viewModel { ui.cards.CardListViewModel() }
    viewModel { ActivateCardViewModel(get()) }
    viewModel { CardItemViewModel() }

    // A factory runs again on every request, so each injection creates a fresh service proxy from
    // the Retrofit instance registered under the "CORPORATE" qualifier. An unqualified Retrofit
    // definition would not match this lookup.
    factory<CardsService> {
        get<Retrofit>(named("CORPORATE")).create(CardsService::class.java)
    }
    factory { CardsDataMapper(get(), get(), get()) }
    factory<CardsDataSource> { RemoteCardsDataSource(get(), get()) }
    // Binding to the CardRepository interface is what lets the explicit get<CardRepository>()
    // calls above resolve.
    factory<CardRepository> { CardsRepositoryImpl(get(), get(), get()) }
}
