package common

import android.os.Bundle

object CommonUtils {
    /**
     * Whether [bundle] (named [paramName] in the error when null) holds [key]; its values are read
     * with [argsClass]'s class loader.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle?, paramName: String, argsClass: Class<*>, key: String): Boolean {
        requireNotNull(bundle) { "Parameter specified as non-null is null: $paramName" }
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
