/*
 * Exposes three exchange operations (listing exchanges, sending an exchange order and calculating
 * a converted amount), each returned as a DataResource built from one data source call. The
 * methods share no mutable state, only the data source and dispatcher given at construction. None
 * of them depends on another being called first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.repository

import app.soldazo.SoldaZoRepository
import exchange.ExchangeRepository
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Adapts the SoldaZoRepository data source to ExchangeRepository. Each method wraps one
 * data source call in a DataResolver on the injected dispatcher and returns its DataResource, not
 * the raw value.
 */
class SoldaZoRepositoryImpl(private val dataSource: SoldaZoRepository, private val dispatcher: CoroutineDispatcher) : ExchangeRepository {

    /**
     * The anonymous DataResolver subclass supplies only fetch and captures the request from this
     * call, so each invocation builds a fresh resolver.
     */
    override suspend fun getExchangeList(request: GetExchangeList): DataResource<List<Exchange>> {
        return object: DataResolver<List<Exchange>>(dispatcher) {
            /**
             * fetch hands back the raw list, and build and getResource turn it into the returned
             * resource.
             */
            override suspend fun fetch(): List<Exchange> {
                return dataSource.getExchangeList(request)
            }
        }.build().getResource()
    }

    /**
     * The order request is forwarded unchanged, with no checks of its contents at this layer.
     */
    override suspend fun sendCurrencyExchangeOrder(request: SendCurrencyExchangeOrderV4): DataResource<SendCurrencyExchangeOrderV4Response> {
        return object : DataResolver<SendCurrencyExchangeOrderV4Response>(dispatcher) {
            override suspend fun fetch(): SendCurrencyExchangeOrderV4Response {
                return dataSource.sendCurrencyExchangeOrder(request)
            }
        }.build().getResource()
    }

    /**
     * The data source method here is named getCurrencyCalculatedAmount, unlike this override, so
     * renaming either side must keep this mapping in step.
     */
    override suspend fun calculateCurrencyAmount(request: GetCurrencyCalculatedAmount): DataResource<CurrencyCalculatedAmount> {
        return object : DataResolver<CurrencyCalculatedAmount>(dispatcher) {
            override suspend fun fetch(): CurrencyCalculatedAmount {
                return dataSource.getCurrencyCalculatedAmount(request)
            }
        }.build().getResource()
    }
}
