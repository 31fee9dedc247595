package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import l7.l4_2

/**
 * The lookup runs on each call of the returned function, not when this is called.
 */
fun injectWizardDialogHelper(context: ComponentCallbacks): () -> WizardDialogHelper = {
    l4_2.y(context).a(null, WizardDialogHelper::class, null)
}
