package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CoverageTraceSOGViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault16(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault15,
) : () -> CoverageTraceSOGViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default15 lambda is passed as owner, not its result; no view model is held here between
     * calls.
     */
    override fun invoke(): CoverageTraceSOGViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, CoverageTraceSOGViewModel::class, owner, parameters
        )
}
