package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteBudget
import kotlinx.coroutines.CoroutineDispatcher

class DeleteBudgetResolver(private val repository: MyFinancesRepositoryImpl,
                         private val budget: DeleteBudget,
                         dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * Nothing here catches errors, so a failed delete surfaces as an exception from fetch
     * rather than as a value.
     */
    override suspend fun fetch() {
        repository.dataSource.deleteBudget(budget)
    }
}
