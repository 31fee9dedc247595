/*
 * Selection listener for the choose-legal-entity dialog. Only row taps act; options taps are
 * ignored.
 */
package legalentity

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import selection.LegalEntitySelectionListener

/** The picked row closes the dialog and goes to its onEntitySelected. */
class LegalEntityClickListener(private val dialog: ChooseLegalEntityDialog) : LegalEntitySelectionListener {
    override fun onItemClick(itemView: View, item: LegalEntity) {
        // The dialog is dismissed first, so the callback runs after the close is requested. With
        // no onEntitySelected set, a tap only closes the dialog.
        dialog.dismiss()
        dialog.onEntitySelected?.invoke(item)
    }

    override fun onOptionsClick(itemView: View, item: LegalEntity?) = Unit
}
