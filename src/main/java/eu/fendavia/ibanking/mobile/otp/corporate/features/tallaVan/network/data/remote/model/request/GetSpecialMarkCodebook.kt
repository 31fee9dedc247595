package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codebooky Osobitná referencia
 */
@JsonClass(generateAdapter = true)
data class GetSpecialMarkCodebook(
    @Json(name = "gridName")
    val gridName: String = "ForeignOrderSpecialMarkCodebookFlat"
)
