/*
 * Post-state filter option, Parcelable so it can travel in Android bundles. code and isFilter are
 * non-null; postStateID may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PostStateForFilter(
    @Json(name = "Code")
    val code: String,
    @Json(name = "IsFilter")
    val isFilter: Boolean,
    @Json(name = "PostStateID")
    val postStateID: Int?
) : Parcelable
