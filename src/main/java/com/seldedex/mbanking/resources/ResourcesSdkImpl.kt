/*
 * Builds a resources provider whose language, style, image and version-info modules are either all
 * local or all remote implementations, chosen once by the `local` flag, with the remote ones
 * sharing a single ResourcesClient. The dark mode stored in shared preferences seeds the style and
 * image modules. Later changes reported by DarkModeApi re-initialise the style module and update
 * the image module. initialize fetches the version info first and starts language, style and image
 * loading together only if that succeeds, then reports the result or exception to the callback on
 * the given dispatcher.
 */
package com.seldedex.mbanking.resources

import android.content.Context
import android.util.Log
import app.image.SdkImageLoader
import app.resources.ResourcesClient
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.darkMode.delegate.DarkModeDelegate
import com.seldedex.mbanking.resources.module.image.local.LocalResourcesSdkImage
import com.seldedex.mbanking.resources.module.image.remote.RemoteResourcesSdkImage
import language.LanguageApi
import com.seldedex.mbanking.resources.module.language.local.ResourcesSdkLocalLanguageImpl
import com.seldedex.mbanking.resources.module.language.remote.ResourcesSdkRemoteLanguageImpl
import com.seldedex.mbanking.resources.module.network.agent.js.GetResourcesVersionInfoReleaseAgent
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesVersionInfo
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfoResult
import com.seldedex.mbanking.resources.module.network.entities.response.toResourcesSdkException
import com.seldedex.mbanking.resources.module.style.ResourcesSdkStyle
import com.seldedex.mbanking.resources.module.style.local.LocalResourcesSdkStyle
import com.seldedex.mbanking.resources.module.style.remote.RemoteResourcesSdkStyle
import language.ResourcesSdkConfig
import style.StyleConfig
import imageconfig.ImageConfig
import resources.DefaultResourcesLoader
import resources.ResourcesLoader
import resourcesprovider.ResourcesProvider
import darkmode.DarkModeApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ResourcesSdkImpl(
    context: Context,
    baseUrl: String,
    resourcesRelativePath: String,
    resourcesName: String,
    resourcesVersionInfoFileName: String,
    resourcesSdkLanguageModuleConfig: ResourcesSdkConfig,
    resourcesSdkStyleModuleConfig: StyleConfig,
    resourcesSdkImageModuleConfig: ImageConfig,
    darkMode: DarkMode,
    local: Boolean

) : ResourcesProvider() {

    /**
     * Declared first because getRealDarkMode reads it while config and the style and image modules
     * are initialised; Kotlin runs property initialisers in declaration order, so moving this
     * below them would read it before it is set.
     */
    private val darkModeDelegate = DarkModeDelegate(context, darkMode)

    /**
     * The dark mode handed to DarkModeApi is read once at construction; each update runs as a new
     * coroutine on the provider's scope, so the style reinit and image update happen
     * asynchronously, style first.
     */
    private val config = DarkModeApi(
        context = context,
        darkMode = getRealDarkMode(),
        onDarkModeUpdate = {

            scope.launch {
                // Any Throwable from reInit is swallowed, and imageApi.darkMode is then not
                // updated, so after a failed reinit the style and image modules can hold different
                // modes.
                try {
                    styleApi.reInit(it)
                    imageApi.darkMode = it


                } catch (e: Throwable) {
                    // Failures while applying the new dark mode are ignored

                }

            }
        }
    )

    // Creating a new instance of ResourcesClient passing the required parameters
    private val resourcesClient = ResourcesClient(
        baseUrl,
        resourcesRelativePath
    )

    private val versionInfoFileName = resourcesVersionInfoFileName

    override fun getConfig() = config

    override fun getStorage() = imageApi

    override fun getLanguage() = languageApi

    override fun getStyle() = styleApi

    // Creating versionInfoApi based on the boolean parameter `local`
    private val versionInfoApi: ResourcesLoader =
        if (local) DefaultResourcesLoader(context,resourcesClient, resourcesName)
        else GetResourcesVersionInfoReleaseAgent(context,resourcesClient, resourcesName)

    // Creating the languageApi based on the `local` parameter
    private val languageApi: LanguageApi = if (local)
        /**
         * Local implementations take no ResourcesClient and so make no use of baseUrl or
         * resourcesRelativePath; only the remote ones receive the shared client.
         */
        ResourcesSdkLocalLanguageImpl(context, resourcesSdkLanguageModuleConfig, resourcesName)
    else
        ResourcesSdkRemoteLanguageImpl(
            context,
            resourcesSdkLanguageModuleConfig,
            resourcesClient, resourcesName
        )

    // Creating the styleApi based on the `local` parameter and dark mode value
    private val styleApi: ResourcesSdkStyle = if (local)
        LocalResourcesSdkStyle(
            context,
            resourcesSdkStyleModuleConfig,
            resourcesName,
            getRealDarkMode()
        )
    else
        RemoteResourcesSdkStyle(
            context,
            resourcesSdkStyleModuleConfig,
            resourcesClient,
            resourcesName,
            getRealDarkMode()
        )
    /**
     * Receives the same stored dark mode as the style module at construction; after that, only the
     * onDarkModeUpdate callback above changes it.
     */
    private val imageApi: SdkImageLoader = if (local)
        LocalResourcesSdkImage(
            context,
            resourcesSdkImageModuleConfig,
            resourcesName,
            getRealDarkMode()
        )
    else
        RemoteResourcesSdkImage(
            context,
            resourcesSdkImageModuleConfig ,
            resourcesClient,
            resourcesName,
            getRealDarkMode()
        )

    // Function to get the real dark mode value
    private fun getRealDarkMode(): DarkMode = DarkMode.valueOf(
        darkModeDelegate.sharedPreferences.value.preferences.getString(
            "dark_mode",
            darkModeDelegate.defaultMode.name
        )!!
    )

    // Function to initialize the resources SDK
    override fun initialize(
        dispatcher: CoroutineDispatcher,
        onCompleteCallback: ((ResourcesSdkException?) -> Unit)
    ) {
        // Launch a coroutine in the scope to fetch version info

        scope.launch {
            // Goes through the local or remote loader chosen at construction, and the three
            // modules are started only after this returns, so they never load after a failed
            // version lookup.
            val versionInfo = versionInfoApi.fetchVersionInfo(GetResourcesVersionInfo(versionInfoFileName))
            // If version info fetch fails, invoke the onCompleteCallback with the exception
            if (versionInfo != ResourcesVersionInfoResult.Success) {
                // The callback is invoked on the caller-supplied dispatcher rather than on the
                // provider's scope, here and in both later outcomes.
                withContext(dispatcher) { onCompleteCallback.invoke(versionInfo.toResourcesSdkException()) }
                return@launch
            }

            try {
                // coroutineScope returns only when all three children have finished. If any of
                // them throws, the others are cancelled and the exception is rethrown into the
                // catch below, so joining the language job instead of awaiting it still surfaces a
                // language failure.
                coroutineScope {
                    // Launch coroutines for initializing language, style and image resources
                    val asyncLanguage = async { languageApi.init() }
                    val asyncStyle = async { styleApi.init() }
                    val asyncImage = async { imageApi.prefetch() }

                    asyncLanguage.join()
                    asyncStyle.await()
                    asyncImage.await()
                }
                // If all resources are successfully initialized, invoke the onCompleteCallback with null
                withContext(dispatcher) { onCompleteCallback.invoke(null) }
            } catch (throwable: Throwable) {
                // Log any error during initialization and hand it to the caller, wrapped when it is
                // not the modules' own exception
                Log.d("ResourcesSdkApi", throwable.toString())
                // A ResourcesSdkException from a module passes through unchanged. Anything else,
                // for example a plain RuntimeException, is wrapped with code -1, its toString as
                // the message and the original kept as the cause.
                val error = throwable as? ResourcesSdkException
                    ?: ResourcesSdkException(-1, throwable.toString(), ResourcesSdkException.ExtraData(cause = throwable))
                withContext(dispatcher) { onCompleteCallback.invoke(error) }
            }
        }
    }
}
