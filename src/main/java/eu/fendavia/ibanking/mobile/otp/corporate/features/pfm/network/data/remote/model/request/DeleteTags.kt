/*
 * Describes a JSON object with one required "tags" key holding a list of PfmTag values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag

@JsonClass(generateAdapter = true)
data class DeleteTags(
    @Json(name = "tags")
    val tags: List<PfmTag>
)
