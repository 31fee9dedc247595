/*
 * Three layout kinds, each holding the string that getValue returns.
 */
package com.seldedex.holos.data.common

enum class LayoutType(private val value : String) {
    CORPORATE_AUTHORIZED("CorporateAuthorized"),
    RETAIL_AUTHORIZED("RetailAuthorized"),
    ANONYMOUS("Anonymous");

    fun getValue(): String {
        return value
    }
}
