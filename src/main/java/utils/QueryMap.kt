package utils

/** The entries of [request] that hold a value, as strings (query or filter parameters). */
fun toQueryMap(request: Map<String, Any?>): Map<String, String> =
    request.filterValues { it != null && it.toString().isNotEmpty() }.mapValues { it.value.toString() }
