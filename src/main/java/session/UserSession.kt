package session

import com.seldedex.holos.data.common.LayoutType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the user is signed in, followed from the layout that MainActivity shows. */
class UserSession {
    private val loggedIn = MutableStateFlow(false)

    /** True while the authorized corporate layout is shown. */
    val isLoggedIn: StateFlow<Boolean> = loggedIn

    fun isAuthorized(): Boolean = loggedIn.value

    fun updateLayoutType(type: LayoutType) {
        loggedIn.value = type == LayoutType.CORPORATE_AUTHORIZED
    }
}
