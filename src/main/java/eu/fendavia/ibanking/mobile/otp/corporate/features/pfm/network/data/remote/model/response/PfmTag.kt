/*
 * Tag record parsed by Moshi, where the defaults fill absent keys. tagTransactionID has no @Json
 * name, and toString returns only value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PfmTag(
	@Json(name = "TagID")
	val tagId: Long = -1,
	@Json(name = "Value")
	val value: String = "",
	@Json(name = "IsActive")
	val isActive: Boolean = false,
	@Json(name = "IndividualID")
	val individualID: Long = -1,
	val tagTransactionID: Long? = null
) {

    override fun toString(): String {
        return value
    }
}
