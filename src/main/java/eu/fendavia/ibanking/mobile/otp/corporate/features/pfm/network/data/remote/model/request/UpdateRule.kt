package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** @noinspection ALL*/@JsonClass(generateAdapter = true)
data class UpdateRule(
    @Json(name = "ruleID")
    val ruleID: Int,

    @Json(name = "ruleName")
    val ruleName: String,

    @Json(name = "subcategoryID")
    val subcategoryID: Int,

    @Json(name = "ruleTypeID")
    val ruleTypeID: String,

    @Json(name = "productID")
    val productID: List<Int>,

    @Json(name = "conditions")
    val conditions: List<String>,
)
