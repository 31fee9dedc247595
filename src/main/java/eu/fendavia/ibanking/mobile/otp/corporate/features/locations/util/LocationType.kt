/*
 * Lists three location kinds, each exposing a public string equal to its name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util

enum class LocationType(val value: String) {
    ATM("ATM"),
    BRANCH("BRANCH"),
    MULTI("MULTI")
}
