package session

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * A component's Koin container, asked for a definition in the argument orders its callers use.
 */
class KoinLookup(val koin: Koin) {
    fun <T : Any> get(parameters: (() -> Any?)?, clazz: KClass<T>, qualifier: Qualifier?): T =
        koin.get(clazz, qualifier, parameters?.let { definition -> { definition() as ParametersHolder } })

    fun <T : Any> resolve(qualifier: Qualifier?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        get(parameters, clazz, qualifier)

    inline fun <reified T : Any> get(qualifier: Qualifier?, noinline parameters: (() -> Any?)?): T =
        get(parameters, T::class, qualifier)
}
