package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteBudget
import kotlinx.coroutines.CoroutineDispatcher

class DeleteBudgetResolver(private val repository: MyFinancesRepositoryImpl,
                         private val budget: DeleteBudget,
                         dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * Nothing here catches errors, so a failed delete surfaces as an exception from fetchData
     * rather than as a value.
     */
    override suspend fun fetchData() {
        repository.dataSource.deleteBudget(budget)
    }
}
