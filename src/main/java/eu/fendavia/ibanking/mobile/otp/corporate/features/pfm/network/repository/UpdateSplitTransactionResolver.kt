/*
 * Binds one UpdateSplitTransaction, fixed at construction, to a resolver that passes it unchanged
 * to the repository's data source when fetched.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [DataResolver] that handles updating a split transaction.
 */
class UpdateSplitTransactionResolver(
    private val repository: MyFinancesRepositoryImpl,
    private val transaction: UpdateSplitTransaction,
    dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {

    override suspend fun fetch() {
        // Fetch produces Unit and has no catch, so an exception thrown by updateSplitTransaction
        // leaves fetch as the failure.
        repository.dataSource.updateSplitTransaction(transaction)
    }

}
