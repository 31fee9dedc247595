package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

/**
 * Nothing here catches errors, so any exception from insertReminder escapes fetch to whoever
 * runs this resolver.
 */
class InsertReminderResolver(private val dataSource : PfmRemoteService, private val reminder : InsertReminder, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        dataSource.insertReminder(reminder)
    }
}
