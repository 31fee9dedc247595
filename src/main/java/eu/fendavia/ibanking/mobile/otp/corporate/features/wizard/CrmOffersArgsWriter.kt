/*
 * Packs a list of offers into a Bundle under ARG_OFFERS, as a function a caller applies to
 * fragment arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.wizard

import android.os.Bundle
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia

internal class CrmOffersArgsWriter(private val offers: List<CrmIxveTia>) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        bundle.putParcelableArrayList(ARG_OFFERS, ArrayList(offers))
    }

    companion object {
        const val ARG_OFFERS = "crm.sales.offers"
    }
}
