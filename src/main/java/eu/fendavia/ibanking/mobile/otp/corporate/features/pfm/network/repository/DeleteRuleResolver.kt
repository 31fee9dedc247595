/*
 * Sends one rule delete request through the repository's data source, using the dispatcher given
 * to DataResolver.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteRule
import kotlinx.coroutines.CoroutineDispatcher

class DeleteRuleResolver(private val repository: MyFinancesRepositoryImpl,
                         private val rule: DeleteRule,
                         dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * No error handling here, so a failed delete is thrown to whoever awaits fetch.
     */
    override suspend fun fetch() {
        repository.dataSource.deleteRule(rule)
    }
}
