/*
 * Predicate over order templates: it returns true for templates whose isFavorite flag is false,
 * and false for favorites.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

internal object FavoriteTemplateFilter : Function1<UserOrderTemplate, Boolean> {
    override fun invoke(userOrder: UserOrderTemplate): Boolean {
        return !userOrder.isFavorite
    }
}
