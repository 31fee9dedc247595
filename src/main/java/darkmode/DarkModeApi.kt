package darkmode

import android.content.Context
import com.seldedex.mbanking.resources.module.darkMode.DarkMode

/**
 * The resources module's dark mode setting: the mode in force and what to run when it changes
 * (DarkModeManager.setDarkMode).
 */
class DarkModeApi(
    val context: Context,
    var darkMode: DarkMode,
    val onDarkModeUpdate: (DarkMode) -> Unit
)
