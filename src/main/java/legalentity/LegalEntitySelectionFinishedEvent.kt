package legalentity

/** Posted when switching to the selected legal entity is over. */
class LegalEntitySelectionFinishedEvent
