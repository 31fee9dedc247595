/*
 * Request body for a PDF statement list: a required account number and statement parameters that
 * default to a list holding one empty map, written as [{}].
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPdfAccountStatementList(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "statementParams") val statementParams: List<MutableMap<String, Any?>> = listOf(mutableMapOf()),
)
