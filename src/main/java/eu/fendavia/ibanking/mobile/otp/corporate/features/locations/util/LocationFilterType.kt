/*
 * Lists three location filter choices, each holding a string equal to its name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util

enum class LocationFilterType(private val value: String) {
    ATMS("ATMS"),
    BRANCHES("BRANCHES"),
    ALL("ALL")
}
