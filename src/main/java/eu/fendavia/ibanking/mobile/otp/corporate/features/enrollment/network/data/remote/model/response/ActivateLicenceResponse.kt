package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Wire keys mix leading capitals and lower case and must match exactly. syroNiaData is the
 * only required field. Result and every field inside it may be absent or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ActivateLicenceResponse(
    @Json(name = "SyroNiaData")
    val syroNiaData: Boolean,
    @Json(name = "Result")
    val result: Result?,
) : Parcelable {
    /**
     * All six fields are optional, so an empty object gives a Result whose fields are all null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "TokenSerialNumber")
        val tokenSerialNumber: String?,
        @Json(name = "fullActivationData")
        val fullActivationData: String?,
        @Json(name = "eventReactivationCounter")
        val eventReactivationCounter: String?,
        @Json(name = "userId")
        val userId: String?,
        @Json(name = "tokenPrefix")
        val tokenPrefix: String?,
        @Json(name = "TokenSmsCode")
        val tokenSmsCode: String?,
    ) : Parcelable
}
