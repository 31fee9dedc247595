/*
 * Declares Retrofit suspend POST endpoints for currency exchange: reading rate lists, computing a
 * converted amount, and sending an exchange order. Each request object becomes the body and each
 * reply is parsed into the return type; failures surface as exceptions in the calling coroutine.
 */
package soldazo.network

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.ExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SoldaZoApi {
    /**
     * The path segment differs from the function name, and only this string decides the URL.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetExchangeRateListsSOG")
    suspend fun getExchangeRateLists(
        @Body request: GetExchangeList
    ): List<ExchangeList>

    /**
     * The only call here that submits an order rather than reading data.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SendCurrencyExchangeOrderV4")
    suspend fun sendCurrencyExchangeOrder(
        @Body request: SendCurrencyExchangeOrderV4
    ): SendCurrencyExchangeOrderV4Response

    @POST("Protected/Services/DataServiceCorporate.svc/CurrencyCustomCalculatorSOG")
    suspend fun calculateCurrencyAmount(
        @Body request: GetCurrencyCalculatedAmount
    ): CurrencyCalculatedAmount
}
