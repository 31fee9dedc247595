package events

import org.greenrobot.eventbus.EventBus

/**
 * Removes this sticky event from the default EventBus, so a subscriber registered later doesn't
 * get it again.
 */
fun Any.removeStickyEvent() {
    EventBus.getDefault().removeStickyEvent(this)
}
