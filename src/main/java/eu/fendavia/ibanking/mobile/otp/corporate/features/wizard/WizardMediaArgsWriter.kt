/*
 * Writes a media type's query string into a Bundle under the key WizardDialog reads for its
 * media-based URL.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.wizard

import android.os.Bundle

internal class WizardMediaArgsWriter(private val wizardMediaType: WizardDialog.WizardMediaType) :
    (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString(ARG_WIZARD_TYPE, wizardMediaType.value)
    }

    companion object {
        const val ARG_WIZARD_TYPE = "wizardMediaType"
    }
}
