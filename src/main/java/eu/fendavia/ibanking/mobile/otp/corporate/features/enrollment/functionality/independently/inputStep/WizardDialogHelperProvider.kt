/*
 * Supplies WizardDialogHelper to callers as a plain function, resolving it through the Koin
 * instance reached from the component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import org.koin.core.qualifier.Qualifier

/**
 * Looks up WizardDialogHelper from the component's Koin for this component on every invoke.
 */
class WizardDialogHelperProvider(private val componentCallbacks: ComponentCallbacks) : () -> WizardDialogHelper {
    /**
     * A null qualifier selects the unqualified definition of the type.
     */
    private val qualifier: Qualifier? = null
    /**
     * Null parameters mean the definition is resolved with no injected arguments.
     */
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): WizardDialogHelper =
        componentCallbacks.getKoin().get(WizardDialogHelper::class, qualifier, parameters)
}
