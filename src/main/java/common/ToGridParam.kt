package common

import com.google.gson.Gson
import payment.filter.PaymentOrderFilterParams

/** The parameters under their JSON names (FromDate, ToDate, ...), as a list request's filterParam takes them. */
fun PaymentOrderFilterParams.toGridParam(): Map<String, String> =
    Gson().toJsonTree(this).asJsonObject.entrySet().associate { (name, value) -> name to value.asString }
