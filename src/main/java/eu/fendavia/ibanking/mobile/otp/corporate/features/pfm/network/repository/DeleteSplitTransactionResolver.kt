/*
 * Deletes one split transaction through the repository's data source; fetch returns Unit, so
 * success carries nothing back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSplitTransaction
import kotlinx.coroutines.CoroutineDispatcher

class DeleteSplitTransactionResolver(private val repository: MyFinancesRepositoryImpl,
                                     private val transaction: DeleteSplitTransaction,
                                     dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * Reads the repository's dataSource directly, so this class needs that property to stay
     * reachable; a repeated call sends the same delete again.
     */
    override suspend fun fetch() {
        repository.dataSource.deleteSplitTransaction(transaction)
    }
}
