package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetAuthCytetoTraceSOGViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault12(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault11,
) : () -> SetAuthCytetoTraceSOGViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default11 lambda itself is passed as owner, not its result; this class keeps no view
     * model between calls.
     */
    override fun invoke(): SetAuthCytetoTraceSOGViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, SetAuthCytetoTraceSOGViewModel::class, owner, parameters
        )
}
