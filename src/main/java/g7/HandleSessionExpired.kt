package g7

import androidx.fragment.app.Fragment
import events.SessionExpiredEvent
import org.greenrobot.eventbus.EventBus

/** Ends the session as the session interceptor does when the bank reports it expired: MainActivity shows it. */
fun Fragment.handleSessionExpired() {
    EventBus.getDefault().post(SessionExpiredEvent())
}
