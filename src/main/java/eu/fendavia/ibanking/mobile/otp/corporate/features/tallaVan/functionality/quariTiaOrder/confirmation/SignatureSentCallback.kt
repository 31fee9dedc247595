package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

/**
 * Action to handle signature once signature field is entered.
 */
internal class SignatureSentCallback(private val fragment: QuariTiaOrderConfirmationFragment) : (String) -> Unit {
    override fun invoke(signatureValue: String) {
        // The entered value is sent unchanged, with no local signing step.
        fragment.sendSignedOrder(signatureValue)
    }
}
