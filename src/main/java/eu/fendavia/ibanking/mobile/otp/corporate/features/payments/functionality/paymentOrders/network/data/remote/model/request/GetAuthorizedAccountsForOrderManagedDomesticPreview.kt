/*
 * Request body with no properties, which serializes to an empty JSON object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAuthorizedAccountsForOrderManagedDomesticPreview
