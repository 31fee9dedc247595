/*
 * Describes one grid column as read from JSON, mapping the capitalized JSON keys to properties;
 * every field is nullable, so a key that is absent leaves null.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Column(
    @param:Json(name = "Name")
    val name: String?,
    @param:Json(name = "Width")
    val width: Int?,
    @param:Json(name = "Alignment")
    val alignment: String?,
    @param:Json(name = "Type")
    val type: String?,
    @param:Json(name = "DataType")
    val dataType: String?,
    @param:Json(name = "Format")
    val format: String?
)
