/*
 * Sends one split-transaction create request through the repository's data source each time fetch
 * runs, with the dispatcher passed on to DataResolver.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction
import kotlinx.coroutines.CoroutineDispatcher

class CreateSplitTransactionResolver(private val repository: MyFinancesRepositoryImpl,
                                     private val transaction: CreateSplitTransaction,
                                     dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * The same request object goes out on every call, so a repeated fetch creates again; failures
     * are not caught here and reach the caller as exceptions.
     */
    override suspend fun fetch() {
        repository.dataSource.createSplitTransaction(transaction)
    }
}
