/*
 * Returns a lambda that looks up WizardDialogHelper in the Koin container each time it is invoked,
 * passing no qualifier and no parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import org.koin.android.ext.android.getKoin

fun injectWizardDialogHelper(context: ComponentCallbacks): () -> WizardDialogHelper = {
    context.getKoin().get(WizardDialogHelper::class, null, null)
}
