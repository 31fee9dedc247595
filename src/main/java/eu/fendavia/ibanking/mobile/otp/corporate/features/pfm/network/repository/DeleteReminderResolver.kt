/*
 * Deletes one reminder through the repository's data source whenever fetch runs; the result is
 * Unit, so success returns no data.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteReminder
import kotlinx.coroutines.CoroutineDispatcher

class DeleteReminderResolver(private val repository: MyFinancesRepositoryImpl,
                             private val reminder: DeleteReminder,
                             dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {
    /**
     * The same DeleteReminder is sent on each call, and errors are not caught here, so they
     * propagate out of fetch.
     */
    override suspend fun fetch() {
        repository.dataSource.deleteReminder(reminder)
    }
}
