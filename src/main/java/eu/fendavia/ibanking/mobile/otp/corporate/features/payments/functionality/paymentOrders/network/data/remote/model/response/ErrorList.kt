/*
 * Declares a model class with no properties that Moshi maps to and from a JSON object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ErrorList
