/*
 * Invoking this function object on a Koin Module registers one ResourcesProvider, built from fixed
 * server, path, bundle and language settings plus the dark mode passed at construction. Parts of
 * that provider are then registered as separate singletons. Each of those calls
 * get<ResourcesProvider>(), so they all share the one provider, which is created lazily. The
 * provider takes androidContext(), so Koin must be started with an Android context before any of
 * them is resolved.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.di.module

import com.seldedex.mbanking.resources.ResourcesSdkImpl
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource
import imageconfig.ImageConfig
import language.ResourcesSdkConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import app.image.ImageSource
import resourcesprovider.ResourcesProvider
import style.StyleConfig
import language.LanguageApi
import storage.SecureStorage
import style.StyleApi

// Registers the resources SDK and the services it exposes; debug mode is always off.
internal class ResourcesModuleLambda(
    private val darkMode: DarkMode
    ) : (Module) -> Unit {

    /**
     * Read once, when the object is created, from the bank.server.url system property, falling
     * back to the default when it is unset.
     */
    private val serverUrl = System.getProperty("bank.server.url", "https://online.example")
    private val resourcePath = "/CorporateV4/Themes/Android/"
    private val languageCode = "sr-Latn-CS"

    private val androidNormal = "corporate"
    private val bundle = androidNormal
    private val debug = false

    override fun invoke(module: Module) {

        with(module) {

            single<ResourcesProvider> {
                ResourcesSdkImpl(
                    context =  androidContext(),
                    baseUrl = serverUrl,
                    resourcesRelativePath = resourcePath,
                    resourcesName = bundle,
                    resourcesVersionInfoFileName = "theme_info.js",
                    resourcesSdkStyleModuleConfig = StyleConfig(
                        "styles",
                        "properties.json",
                        "resources/styles",
                        true
                    ),
                    resourcesSdkImageModuleConfig = ImageConfig(
                        "images",
                        "resources/images",
                        ResourcesSdkImageSource.SCALAR,
                        "svg"
                    ),
                    resourcesSdkLanguageModuleConfig = ResourcesSdkConfig(
                        languageCode,
                        "languages",
                        "values.json",
                        "resources/languages"
                    ),

                    darkMode = darkMode,

                    local = debug
                )
            }

            // Each getter runs only once, when its singleton is first resolved, and Koin keeps
            // that result for the container's life.
            single { get<ResourcesProvider>().getConfig() }
            // Because of bind, an ImageSource request returns this same storage instance.
            single { get<ResourcesProvider>().getStorage() } bind ImageSource::class
            single { get<ResourcesProvider>().getLanguage() }
            // The styles, as the styleable widgets ask for them.
            single<StyleApi> { get<ResourcesProvider>().getStyle() }
            // The texts, as the screens ask for them.
            single<SecureStorage> { get<LanguageApi>() }
        }

    }

}
