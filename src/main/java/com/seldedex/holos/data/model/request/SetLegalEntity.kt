/*
 * Holds a JSON object of strings, a flag, an untyped certificate id and a nested user-data object;
 * every property is nullable, so any key may be missing or null.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetLegalEntity(
    @Json(name = "authenticationType")
    val authenticationType: String?,
    @Json(name = "gridName")
    val gridName: String?,
    @Json(name = "legalEntityId")
    val legalEntityId: String?,
    @Json(name = "loginCertificateID")
    val loginCertificateID: Any?,
    @Json(name = "multipleUser")
    val multipleUser: Boolean?,
    @Json(name = "ticket")
    val ticket: String?,
    @Json(name = "userData")
    val userData: UserData?
) {
    /**
     * Its LastSuccessfulLogon wire key is capitalised, unlike the Kotlin property name.
     */
    @JsonClass(generateAdapter = true)
    data class UserData(
        @Json(name = "LastSuccessfulLogon")
        val lastSuccessfulLogon: Any?,
        @Json(name = "multipleUser")
        val multipleUser: Boolean?
    )
}
