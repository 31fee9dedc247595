/*
 * Orders CRM offers by their priority field in ascending order, so CrmOffersFragment lists lower
 * priority values first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import java.util.Comparator

class OfferComparator : Comparator<CrmIxveTia> {
    override fun compare(o1: CrmIxveTia, o2: CrmIxveTia): Int = compareValues(o1.priority, o2.priority)
}
