/*
 * Request model for setting card installments. cardId has no default, so every caller must pass
 * it, while gridName and filterParam may be left out.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class SetCardInstallments(
    @Json(name = "gridName")
    val gridName: String? = null,
    @Json(name = "cardId")
    val cardId: String?,
    @Json(name = "filterParam")
    val filterParam: MutableMap<String, String?> = mutableMapOf(),
) {
    // Local values, not part of the JSON
    @Transient
    var selectedId: String = "-1"
    /**
     * Amount and fee are held as text, starting at "0.0".
     */
    @Transient
    var amount: String = "0.0"
    @Transient
    var fee: String = "0.0"
    @Transient
    var note: String = ""
    @Transient
    var label: String = ""
}
