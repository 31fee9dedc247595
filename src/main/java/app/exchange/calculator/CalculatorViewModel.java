/*
 * View model for the currency calculator, typed as a ResourceViewModel of
 * CurrencyCalculatedAmount; it holds the exchange repository and the dispatchers its work would
 * run on.
 */
package app.exchange.calculator;

import app.core2.AppDispatchers;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount;

import exchange.ExchangeRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CalculatorViewModel extends ResourceViewModel<CurrencyCalculatedAmount> {
    public final ExchangeRepository repository;
    /**
     * Both dependencies are checked non-null before being stored.
     */
    public final AppDispatchers dispatchers;

    public CalculatorViewModel(ExchangeRepository repository, AppDispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
    }
}
