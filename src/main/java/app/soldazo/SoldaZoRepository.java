/*
 * Declares three suspending calls, each taking one request object plus a Continuation. Unlike the
 * other repositories here, the results arrive as the bare model with no DataResource wrapper.
 */
package app.soldazo;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SoldaZoRepository {
    /**
     * Delivers a bare List of Exchange from the local model package, so the result type has room
     * for nothing but the list itself.
     */
    Object getExchangeList(GetExchangeList getExchangeList, Continuation<? super List<Exchange>> continuation);

    Object sendCurrencyExchangeOrder(SendCurrencyExchangeOrderV4 sendCurrencyExchangeOrderV4, Continuation<? super SendCurrencyExchangeOrderV4Response> continuation);

    /**
     * The returned Object is either the CurrencyCalculatedAmount or the coroutine-suspended
     * marker, and in the marker case the value later arrives through the Continuation.
     */
    Object getCurrencyCalculatedAmount(GetCurrencyCalculatedAmount getCurrencyCalculatedAmount, Continuation<? super CurrencyCalculatedAmount> continuation);
}
