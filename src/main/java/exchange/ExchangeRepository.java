/*
 * Declares three currency exchange operations: fetching the exchange list, sending an exchange
 * order and calculating an amount. Each one takes a request object and a Continuation, and its
 * result is wrapped in a DataResource.
 */
package exchange;

import com.seldedex.holos.data.common.DataResource;

import kotlin.coroutines.Continuation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response;

import java.util.List;

public interface ExchangeRepository {
    /**
     * As with any Kotlin suspend function seen from Java, the returned Object is either the
     * finished DataResource or the suspension marker. In the second case the result arrives
     * through the continuation.
     */
    Object getExchangeList(GetExchangeList getExchangeList, Continuation<? super DataResource<? extends List<Exchange>>> continuation);

    Object sendCurrencyExchangeOrder(SendCurrencyExchangeOrderV4 sendCurrencyExchangeOrderV4, Continuation<? super DataResource<SendCurrencyExchangeOrderV4Response>> continuation);

    Object calculateCurrencyAmount(GetCurrencyCalculatedAmount getCurrencyCalculatedAmount, Continuation<? super DataResource<CurrencyCalculatedAmount>> continuation);
}
