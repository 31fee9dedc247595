package events

// EventBus events of the mailbox and the shake report (posted and received by the screens).

/** A CRM promo opened from the mailbox: the dashboard shows its promo. */
object CrmPromoEvent

/** The open thread is to be loaded again. */
class MessageEvent

/** A shake report (problem or suggestion) was sent. */
class MessageSentEvent

/** A new mailbox message was sent. */
class NewMessageSentEvent

/** The message list entered or left its selection mode. */
class SelectionModeChangedEvent
