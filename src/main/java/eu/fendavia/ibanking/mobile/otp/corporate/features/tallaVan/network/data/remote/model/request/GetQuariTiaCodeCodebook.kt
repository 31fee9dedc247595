package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codebooky Kódy platby
 */
@JsonClass(generateAdapter = true)
data class GetQuariTiaCodeCodebook(
    @Json(name = "gridName")
    val gridName: String = "QuariTiaOrderCodebookFlat"
)
