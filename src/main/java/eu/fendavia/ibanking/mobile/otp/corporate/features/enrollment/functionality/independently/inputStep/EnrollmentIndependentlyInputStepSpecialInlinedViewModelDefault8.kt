package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault8(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault7,
) : () -> GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default7 lambda itself is passed as owner, not its result; this class keeps no view
     * model between calls, so each call repeats the lookup.
     */
    override fun invoke(): GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel::class, owner, parameters
        )
}
