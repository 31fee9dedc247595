/*
 * Wraps the nullable "Text" key of a page title.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Title(
    @Json(name = "Text")
    val text: String?
) : Parcelable
