/*
 * Forwards each signature value it receives, unchanged, to the fragment's submitPaymentOrder.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

private class SignaturePinSubmitHandler(
    private val fragment: PaymentOrderConfirmationFragment
) : (String) -> Unit {
    override fun invoke(signatureValue: String) {
        fragment.submitPaymentOrder(signatureValue)
    }
}
