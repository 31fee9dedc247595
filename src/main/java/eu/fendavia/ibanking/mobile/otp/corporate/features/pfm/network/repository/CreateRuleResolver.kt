package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds one rule request, and each fetch call sends it again, so repeating a fetch repeats the
 * create.
 */
class CreateRuleResolver(private val repository: MyFinancesRepositoryImpl,
                         private val rule: CreateRule,
                         dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch() {
        repository.dataSource.createRule(rule)
    }
}
