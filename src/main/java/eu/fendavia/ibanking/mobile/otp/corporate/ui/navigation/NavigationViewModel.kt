/*
 * Turns launch-intent shortcuts and direct requests into navigation commands on one shared flow
 * for the UI to collect, and holds layout state for the main activity; each emit runs in its own
 * viewModelScope coroutine, so callers never suspend.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.nav.NavDirection
import app.shortcut.ShortcutProvider

class NavigationViewModel(
    private val shortcutsRepository: ShortcutProvider
) : ViewModel() {

    /**
     * With no replay or buffer, a command emitted while nobody collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val navigationCommands = MutableSharedFlow<NavDirection>()
    val navigationCommandsFlow = navigationCommands.asSharedFlow()

    var initialized: Boolean = false
    var layoutType: LayoutType = LayoutType.ANONYMOUS

    /** Set once the main activity has shown a layout; it shows it again after being recreated. */
    var isLayoutShown: Boolean = false

    fun handleIntent(intent: Intent) {
        // Each extracted shortcut is emitted as its own command; an intent with no shortcuts emits
        // nothing.
        shortcutsRepository.extractShortcuts(intent).forEach {
            navigate(navigationCommand = it)
        }
    }

    fun navigate(navigationCommand: NavDirection) {
        viewModelScope.launch {
            navigationCommands.emit(navigationCommand)
        }
    }

    fun navigateToDashboard() {
        viewModelScope.launch {
            navigationCommands.emit(NavDirection.ToDestination(R.id.dashboard_nav_graph))
        }
    }
}
