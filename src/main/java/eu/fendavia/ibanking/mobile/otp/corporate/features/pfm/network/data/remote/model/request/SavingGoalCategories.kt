/*
 * Carries one required languageCulture string, sent under the JSON key of the same name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavingGoalCategories (

    @Json(name = "languageCulture")
    val languageCulture: String

)
