package legalentity

/** Posted on the default EventBus after the dashboard shows the current legal entity's name. */
object LegalEntityUpdatedEvent
