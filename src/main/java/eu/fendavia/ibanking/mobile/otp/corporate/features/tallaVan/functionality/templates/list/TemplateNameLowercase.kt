/*
 * Selector returning a template's custom name lowercased, the same secondary key templateOrder
 * uses so name order ignores case.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

internal object TemplateNameLowercase: Function1<UserOrderTemplate, String> {
    override fun invoke(it: UserOrderTemplate): String {
        return it.customName.lowercase()
    }
}
