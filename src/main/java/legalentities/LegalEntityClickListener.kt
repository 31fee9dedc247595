package legalentities

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter.LegalEntitiesAdapter

/** A tap on a legal-entity row hands the row's entity to the adapter's listener. */
class LegalEntityClickListener(
    private val variant: Int,
    private val adapter: LegalEntitiesAdapter,
    private val holder: LegalEntitiesAdapter.LegalEntityViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.legalEntity?.let { adapter.itemClickListener.onItemClick(view, it) }
    }
}
