/*
 * Maps an order template to its custom name lowercased with Locale.ROOT, so the result stays the
 * same whatever the device language is.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import java.util.Locale

internal object CustomNameLowercaseMapper : Function1<UserOrderTemplate, String> {
    override fun invoke(userOrder: UserOrderTemplate): String {
        return userOrder.customName.lowercase(Locale.ROOT)
    }
}
