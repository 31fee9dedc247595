package darkmode

import android.content.Context
import android.content.res.Configuration
import com.seldedex.mbanking.resources.module.darkMode.DarkMode

/**
 * The resources module's dark mode setting: the mode in force and what to run when it changes
 * (DarkModeManager.setDarkMode).
 */
class DarkModeApi(
    val context: Context,
    var darkMode: DarkMode,
    val onDarkModeUpdate: (DarkMode) -> Unit
) {
    /** Whether the night style is in force: DARK, or SYSTEM_DEFAULT while the system is in night mode. */
    fun isNightMode(): Boolean = when (darkMode) {
        DarkMode.LIGHT -> false
        DarkMode.DARK -> true
        DarkMode.SYSTEM_DEFAULT -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
