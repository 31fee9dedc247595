package repository

import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo
import okhttp3.ResponseBody

/** The resources server's calls as the resources SDK's repository makes them (ResourcesRepositoryImpl). */
interface ResourcesRepository {
    suspend fun getResourcesVersions(value: String): Map<String, ResourcesVersionInfo>

    suspend fun downloadResources(value: String): ResponseBody
}
