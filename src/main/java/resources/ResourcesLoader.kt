package resources

import android.content.Context
import app.resources.ResourcesClient
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesVersionInfo
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfoResult
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences

/** ResourcesLoader.java in Kotlin, so that its Kotlin subclass and callers use fetchVersionInfo as the suspend function it is. */
abstract class ResourcesLoader(
    val context: Context,
    val client: ResourcesClient,
    val resourcesName: String,
) {
    internal val preferences = ResourcesSdkSharedPreferences(context)

    abstract suspend fun fetchVersionInfo(getResourcesVersionInfo: GetResourcesVersionInfo): ResourcesVersionInfoResult
}
