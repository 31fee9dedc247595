/*
 * Parcelable holder for help text. @RawValue makes Parcelize write the untyped value at runtime,
 * so the value must be a type a Parcel can write.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class Help(
    @Json(name = "Text") val text: @RawValue Any?
) : Parcelable
