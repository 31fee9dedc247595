/*
 * Updates listed data remotely: fetch passes the UpdateListedData payload held since construction
 * to updateListedData.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

class UpdateCategoryResolver(private val dataSource : PfmRemoteService, private val data : UpdateListedData, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        // The resolver is a DataResolver<Unit>, so any response from updateListedData is
        // discarded.
        dataSource.updateListedData(data)
    }
}
