package app.resources

import app.resources.network.ResourcesApi
import app.resources3.ResourcesRepositoryImpl
import com.google.gson.Gson
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesZipFile
import com.seldedex.mbanking.resources.module.network.repository.ResourcesSdkRepositoryImpl
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Wrapper around the resources REST API.
 *
 * To instantiate the client, you have to provide the baseUrl, as well as the relative path of the resources,
 * which is appended to the zip file URL when downloading.
 *
 * Use downloadResourcesZip in order to make a call to the API and download the resources.
 */
class ResourcesClient (
    baseUrl: String,
    val resourcesRelativePath: String,
    ) {

    var resourcesRepository: ResourcesSdkRepositoryImpl

    init {
        // Session cookies are accepted from any server and kept for the life of this client, so
        // later calls send back what earlier responses set.
        val cookieManager = JavaNetCookieJar(CookieManager().also { it.setCookiePolicy(CookiePolicy.ACCEPT_ALL) })
        // Connect and read are each limited to 60 seconds; the call timeout also caps the whole
        // call, redirects included, at 60 seconds.
        val client = OkHttpClient
            .Builder()
            .cookieJar(cookieManager)
            .dispatcher(Dispatcher())
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        resourcesRepository = ResourcesSdkRepositoryImpl(
            api = ResourcesRepositoryImpl(
                retrofit.create(
                    ResourcesApi::class.java
                ),
            )
        )
    }

    /**
     * The path is joined by plain string concatenation, so it must carry its own separator: "a/b"
     * plus "/res" gives "a/b/res".
     */
    suspend fun downloadResourcesZip(getResourcesZipFile: GetResourcesZipFile) =
        resourcesRepository.getResourcesZipFile(
            requestUrl = getResourcesZipFile.url() + resourcesRelativePath
        )

}
