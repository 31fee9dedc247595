/*
 * Lists five comparison kinds: equality, plus strict and inclusive less-than and greater-than.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.ext

enum class Operator {
    EQUALS,
    LESS_THAN,
    LESS_THAN_OR_EQUALS,
    GREATER_THAN,
    GREATER_THAN_OR_EQUALS
}
