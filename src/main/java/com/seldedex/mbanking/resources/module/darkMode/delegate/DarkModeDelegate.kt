/*
 * Keeps a context and a default dark mode, and creates a shared preferences store from that
 * context only when first used.
 */
package com.seldedex.mbanking.resources.module.darkMode.delegate

import android.content.Context
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences

class DarkModeDelegate (
    private val context: Context,
    val defaultMode: DarkMode
) {
    /**
     * Built on first access to value, so constructing the delegate does not touch preferences.
     */
    internal val sharedPreferences = lazy {
        ResourcesSdkSharedPreferences(context)
    }

}
