package legalentity

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity

/** Posted when the user picks another legal entity; the main activity switches to it. */
class LegalEntitySelectedEvent(val legalEntity: LegalEntity?)
