/*
 * Creates a budget remotely: fetch forwards the stored InsertBudget payload to insertBudget.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

/**
 * The dispatcher goes straight to the DataResolver base and is not used in this class.
 */
class InsertBudgetResolver(private val dataSource: PfmRemoteService, private val budget : InsertBudget, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch() {
        dataSource.insertBudget(budget)
    }
}
