/*
 * A single shared callback whose invocation does nothing and returns Unit.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

internal object OnErrorNoOp : () -> Unit {
    override fun invoke() = Unit
}
