/*
 * Post-type filter option, Parcelable for passing between Android components. displayOrder may be
 * null, while postTypeID and postTypeName are non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PostTypeFilter(
    @Json(name = "DisplayOrder")
    val displayOrder: Int?,
    @Json(name = "PostTypeID")
    val postTypeID: Int,
    @Json(name = "PostTypeName")
    val postTypeName: String
) : Parcelable
