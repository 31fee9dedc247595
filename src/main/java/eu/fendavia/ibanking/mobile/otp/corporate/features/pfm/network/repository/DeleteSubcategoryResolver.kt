package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSubcategory
import kotlinx.coroutines.CoroutineDispatcher
import pfm.network.api.PfmRemoteService

/**
 * Holds one DeleteSubcategory payload for its lifetime, so each fetch call sends that same
 * request again.
 */
class DeleteSubcategoryResolver(private val dataSource : PfmRemoteService, private val subcategory : DeleteSubcategory, dispatcher: CoroutineDispatcher) : DataResolver<Unit>(dispatcher) {
    override suspend fun fetch(){
        dataSource.deleteSubcategory(subcategory)
    }
}
