package utils

import org.greenrobot.eventbus.EventBus

/** Takes [subscriber] off the default event bus, if it is registered there. */
fun unregisterFromEventBus(subscriber: Any) {
    val bus = EventBus.getDefault()
    if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
}

/** Takes this subscriber off the default event bus, if it is registered there. */
fun Any.unregisterEvents() = unregisterFromEventBus(this)
