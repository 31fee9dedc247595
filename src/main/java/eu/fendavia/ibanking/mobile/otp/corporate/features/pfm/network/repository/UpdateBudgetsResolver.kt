/*
 * Sends budget changes: fetch passes the UpdateBudgets payload fixed at construction to
 * updateBudgets.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

class UpdateBudgetsResolver(private val dataSource: PfmRemoteService, private val budgets: UpdateBudgets, dispatcher: CoroutineDispatcher)

    : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        // No error handling here, so a failure from updateBudgets propagates out of fetch.
        dataSource.updateBudgets(budgets)
    }
}
