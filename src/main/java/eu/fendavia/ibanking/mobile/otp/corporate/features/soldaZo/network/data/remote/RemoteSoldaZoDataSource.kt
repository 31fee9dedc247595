/*
 * Fetches currency data through the SoldaZoApi service given to the constructor and serves it as
 * SoldaZoRepository. Exchange rate entries arrive as ExchangeList objects whose fields may be
 * null, and each one becomes an Exchange whose fields cannot be null. Order and calculation
 * requests go to the service as they are. The service is the only state held, so every call is
 * independent of the others.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote

import app.core2.AmountFormatter
import app.soldazo.SoldaZoRepository
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.ExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response
import soldazo.network.SoldaZoApi

/**
 * Adapts SoldaZoApi calls to SoldaZoRepository. Only getExchangeList reshapes the
 * response; the other two calls pass it through unchanged.
 */
class RemoteSoldaZoDataSource(private val service: SoldaZoApi) :
    SoldaZoRepository {
    /**
     * The result has one Exchange per ExchangeList entry, in the same order; an empty response
     * gives an empty list.
     */
    override suspend fun getExchangeList(model: GetExchangeList): List<Exchange> {
        val exchangeLists: List<ExchangeList> = service.getExchangeRateLists(model)
        // Missing rates become 0.0 and missing currency strings become empty, so a 0.0 rate may
        // mean the server sent no value; the unit text comes from AmountFormatter.formatUnit.
        return exchangeLists.map { soldaZoDto ->
            Exchange(
                buyingRate = soldaZoDto.buy ?: 0.0,
                currencyCode = soldaZoDto.currency.orEmpty(),
                avgRate = soldaZoDto.mid ?: 0.0,
                sellingRate = soldaZoDto.sell ?: 0.0,
                codeCurrency = soldaZoDto.codeCurrency.orEmpty(),
                unit = AmountFormatter.formatUnit(soldaZoDto.unit)
            )
        }
    }

    /**
     * Nothing here catches errors, so any exception thrown by the service reaches the caller
     * unchanged; the same holds for getCurrencyCalculatedAmount.
     */
    override suspend fun sendCurrencyExchangeOrder(model: SendCurrencyExchangeOrderV4): SendCurrencyExchangeOrderV4Response {
        return service.sendCurrencyExchangeOrder(model)
    }

    override suspend fun getCurrencyCalculatedAmount(model: GetCurrencyCalculatedAmount): CurrencyCalculatedAmount {
        return service.calculateCurrencyAmount(model)
    }
}
