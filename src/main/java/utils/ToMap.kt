package utils

import app.card.installment.CardInstallmentFilterParams
import com.google.gson.Gson

/** The filter's set fields under the names the bank reads (their @SerializedName), for a grid's filter. */
fun CardInstallmentFilterParams.toMap(): MutableMap<String, String?> =
    Gson().toJsonTree(this).asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to it.value.asString }
