/*
 * Selector that maps a template to true when it is not a favourite, the same key templateOrder
 * sorts on first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

internal object NotFavoriteTemplate: Function1<UserOrderTemplate, Boolean> {
    override fun invoke(it: UserOrderTemplate): Boolean {
        return !it.isFavorite
    }
}
