/*
 * Lazily builds navigation arguments by reflectively calling the static fromBundle(Bundle) of
 * navArgsClass on the Bundle from bundleProvider. The method is cached per class in
 * ReflectionCache.methodCache and the result in cachedArgs, so later reads return the same
 * instance.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.reflect.KClass

class NavArgsLazy<Args : NavArgs>(
    val navArgsClass: KClass<Args>,
    val bundleProvider: Function0<Bundle>
) : Lazy<Args> {
    var cachedArgs: Args? = null

    override val value: Args
        get() {
            var args = cachedArgs
            // Only reads made while cachedArgs is null call bundleProvider.
            if (args == null) {
                val bundle = bundleProvider()

                val clazz = navArgsClass
                val methods = ReflectionCache.methodCache

                // The static fromBundle(Bundle) method is looked up once per class and cached
                val method = methods[clazz] ?: clazz.java.getMethod("fromBundle", *ReflectionCache.bundleParameterTypes).also {
                    methods[clazz] = it
                }

                @Suppress("UNCHECKED_CAST")
                val base = method(null, bundle) as? Args
                    ?: throw NullPointerException("null cannot be cast to non-null type Args of androidx.navigation.NavArgsLazy")


                args = base
                cachedArgs = base
            }
            return args
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
