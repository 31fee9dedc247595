package com.seldedex.mbanking.resources.module.darkMode

import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences
import darkmode.DarkModeApi

class DarkModeManager {
    companion object {
        /** Keeps the mode under "dark_mode" (read back at start) and applies it to the resources. */
        fun setDarkMode(api: DarkModeApi, darkMode: DarkMode) {
            ResourcesSdkSharedPreferences(api.context).preferences.edit().putString("dark_mode", darkMode.name).apply()
            api.darkMode = darkMode
            api.onDarkModeUpdate(darkMode)
        }
    }
}
