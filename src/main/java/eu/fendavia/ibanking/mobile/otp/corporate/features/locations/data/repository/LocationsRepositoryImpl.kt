/*
 * Adapts the ATM and branch remote data source to ClosestBranchesSource. Each request is wrapped
 * in a DataResolver that is given the injected dispatcher, and the fetched list comes back as a
 * DataResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches
import kotlinx.coroutines.CoroutineDispatcher
import locations2.AtmBranchRemoteDataSource
import app.locations.remote.ClosestBranchesSource

class LocationsRepositoryImpl(
    private val dataSource: AtmBranchRemoteDataSource,
    private val dispatcher: CoroutineDispatcher
) : ClosestBranchesSource {

    override suspend fun getClosestBranches(request: GetClosestBranches): DataResource<List<AtmBranch>> {
        // A new anonymous resolver is created on every call and captures this call's request, so
        // resolver state is not shared between requests.
        val fetcher =  object : DataResolver<List<AtmBranch>>(dispatcher) {
            override suspend fun fetch() = dataSource.fetchClosestBranches(request)
        }
        // build() hands back the resolver that holds the result
        val resolved = fetcher.build()
        return resolved.getResource()
    }



}
