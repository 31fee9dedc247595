/*
 * Holds one currency entry read from JSON: the code, numeric code and name as strings, and the ID
 * and number of decimals as integers, each nullable so that an absent key reads as null.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyCodebook(

    @param:Json(name = "CurrencyCode")
    val currencyCode: String?,

    @param:Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String?,

    @param:Json(name = "CurrencyName")
    val currencyName: String?,

    @param:Json(name = "ID")
    val id: Int?,

    @param:Json(name = "NumberOfDecimals")
    val numberOfDecimals: Int?

)
