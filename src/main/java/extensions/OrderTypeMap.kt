package extensions

/**
 * The orderType map the order services take: the order type as key, the authentication type as
 * its value (for example {"RSD": "NOAUTH"}).
 */
fun String?.toOrderTypeMap(authenticationType: String?): Map<String, String> =
    mapOf(orEmpty() to authenticationType.orEmpty())

fun buildAuthenticationMap(orderType: String?, authenticationType: String?): Map<String, String> =
    orderType.toOrderTypeMap(authenticationType)
