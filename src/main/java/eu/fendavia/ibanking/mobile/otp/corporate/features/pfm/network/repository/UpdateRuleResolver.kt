/*
 * Wraps one UpdateRule, fixed at construction, in a resolver whose fetch forwards it to the
 * repository's data source and returns nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [DataResolver] that handles updating an existing rule.
 */
class UpdateRuleResolver(
    private val repository: MyFinancesRepositoryImpl,
    private val rule: UpdateRule,
    dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {

    /**
     * The dispatcher goes only to the superclass, and fetch does not switch context itself.
     */
    override suspend fun fetch() {
        repository.dataSource.updateRule(rule)
    }
}
