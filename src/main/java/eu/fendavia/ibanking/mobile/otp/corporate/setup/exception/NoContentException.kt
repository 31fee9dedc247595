/*
 * An exception type with no message or cause, recognised only by its class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.exception

class NoContentException : Exception()
