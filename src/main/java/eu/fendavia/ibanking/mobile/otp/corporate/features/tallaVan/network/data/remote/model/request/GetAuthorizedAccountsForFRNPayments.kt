/*
 * Empty request body with no properties; it maps to an empty JSON object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAuthorizedAccountsForFRNPayments
