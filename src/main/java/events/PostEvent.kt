package events

import org.greenrobot.eventbus.EventBus

/** Posts this event to the app's subscribers (sticky: a subscriber removes it once handled). */
fun Any.postEvent() {
    EventBus.getDefault().postSticky(this)
}

@JvmName("postEventOf")
fun postEvent(event: Any) = event.postEvent()
