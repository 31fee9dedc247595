/*
 * Maps picker positions to integers stored in the styled attribute.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view

enum class Position(val value: Int) {
    TOP(0),
    BOTTOM(1)
}
