/*
 * Property-less Moshi request; its adapter writes it as an empty object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCurrencyCodeCodebook
