package locations3

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.GetClosestBranches
import locations2.AtmBranchRemoteDataSource

/**
 * The locations module's mock source: branches read with Moshi from the JSON file
 * closest_branches.json on the class path instead of the bank's service.
 */
class ClosestBranchesJsonSource(private val moshi: Moshi) : AtmBranchRemoteDataSource {

    override suspend fun fetchClosestBranches(request: GetClosestBranches): List<AtmBranch> {
        val json = javaClass.classLoader?.getResourceAsStream("closest_branches.json")
            ?.bufferedReader()?.use { it.readText() }
            ?: throw IllegalStateException("closest_branches.json is not on the class path")
        val type = Types.newParameterizedType(List::class.java, AtmBranch::class.java)
        return moshi.adapter<List<AtmBranch>>(type).fromJson(json).orEmpty()
    }
}
