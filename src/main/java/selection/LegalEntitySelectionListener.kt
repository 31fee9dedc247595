package selection

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import listeners.ItemClickListener

/** Receives the legal entity picked in the legal-entity list. */
interface LegalEntitySelectionListener : ItemClickListener<LegalEntity>
