/*
 * Forwards an entered signature PIN to signWithSignaturePin, together with the pending sign data
 * and items read from the fragment at call time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

private class SignaturePinCallback(private val fragment: UnprocessedInflowsStatisticsFragment) : Function1<String, Unit> {
    override fun invoke(signatureValue: String) {
        fragment.signWithSignaturePin(signatureValue, fragment.pendingSignData, fragment.pendingSignItems)
    }
}
