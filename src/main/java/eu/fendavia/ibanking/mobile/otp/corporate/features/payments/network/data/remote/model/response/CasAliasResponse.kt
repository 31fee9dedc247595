/*
 * Holds an alias lookup response read through Moshi, with @Json mapping each capitalised JSON name
 * to a property. Every property except defaultAccount has a default, so DefaultAccount is the only
 * name the JSON must carry. accountServicer and nickName can also hold null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CasAliasResponse(
    @Json(name = "AccountServicer")
    var accountServicer: String? = "",
    @Json(name = "AccountNumber")
    var accountNumber: String = "",
    @Json(name = "Name")
    var name: String = "",
    @Json(name = "DefaultAccount")
    var defaultAccount: Boolean,
    @Json(name = "IdNumber")
    var idNumber: String = "",
    @Json(name = "NickName")
    var nickName: String? = "",
    @Json(name = "MobileNumber")
    var mobileNumber: String = "",
    @Json(name = "AliasID")
    var aliasID: String = "")
