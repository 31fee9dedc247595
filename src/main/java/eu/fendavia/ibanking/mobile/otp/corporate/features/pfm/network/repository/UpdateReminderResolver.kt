/*
 * Updates a reminder remotely: each fetch sends the UpdateReminder payload captured at
 * construction to updateReminder on the PFM service.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

class UpdateReminderResolver(private val dataSource : PfmRemoteService, private val reminder : UpdateReminder, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        // Fetch completes with Unit once updateReminder returns.
        dataSource.updateReminder(reminder)
    }
}
