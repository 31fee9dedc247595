/*
 * Runs as a no-argument function and re-requests the fragment's inflow by its navigation id, so
 * the inflow observer receives fresh details.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details

class UploadDocumentsSuccessAction(private val fragment: InflowDetailsFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            with(inflowsViewModel) {
                getInflow(navArgs.inflowId)
            }
        }
    }
}
