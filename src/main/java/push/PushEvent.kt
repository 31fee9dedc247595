package push

/** EventBus event: the mailbox was opened from a received push. */
class PushEvent
