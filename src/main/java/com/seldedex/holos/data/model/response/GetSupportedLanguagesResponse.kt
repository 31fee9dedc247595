/*
 * Describes the languages response. Its list sits under the JSON key d and is required, while
 * every field of each Language may be null or absent.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSupportedLanguagesResponse(
    @Json(name = "d")
    val data: List<Language>
) {
    @JsonClass(generateAdapter = true)
    data class Language(
        @Json(name = "Code")
        val code: String?,
        @Json(name = "LanguageID")
        val languageID: Int?,
        @Json(name = "Name")
        val name: String?,
        @Json(name = "__type")
        val type: String?
    )
}
