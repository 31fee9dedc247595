/*
 * Holds grid definitions by key, a currency list, and retail and corporate string maps; every
 * field defaults to an empty collection, so missing JSON keys yield empty values.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "GridDefinitions")
    val gridDefinitions: Map<String, GridDefinition> = mutableMapOf(),
    @Json(name = "CurrencyCodebook")
    val currencyCodebook: List<CurrencyCodebook> = emptyList(),
    @Json(name = "RetailParameters")
    val retailParameters: Map<String, String> = mutableMapOf(),
    @Json(name = "CorporateParameters")
    val corporateParameters: Map<String, String> = mutableMapOf(),
)
