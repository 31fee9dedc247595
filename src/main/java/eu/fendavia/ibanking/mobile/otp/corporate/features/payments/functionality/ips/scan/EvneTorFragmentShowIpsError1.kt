/*
 * Zero-argument callback whose only work is to reset the owner fragment's qrDetected flag to
 * false.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import kotlin.jvm.internal.Lambda

internal class EvneTorFragmentShowIpsError1(private val owner: EvneTorFragment) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        owner.qrDetected = false
    }
}
