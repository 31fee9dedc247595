package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

internal class SignaturePinCallback(
    private val fragment: DorneVelConfirmationFragment
) : (String) -> Unit {
    override fun invoke(signatureValue: String) {
        // Without a payment order, the value always goes to signPackage, even if orderPackages is
        // null.
        if (fragment.args.order != null)
            fragment.signOrder(signatureValue)
        else
            fragment.signPackage(signatureValue)
    }
}
