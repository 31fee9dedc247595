/*
 * Deletes tags on the remote PFM service by passing the DeleteTags payload given at construction
 * to deleteTags whenever fetch runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteTags
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

class DeleteTagsResolver(private val dataSource : PfmRemoteService, private val tags : DeleteTags, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        // Whatever deleteTags returns is dropped, since fetch only yields Unit.
        dataSource.deleteTags(tags)
    }
}
