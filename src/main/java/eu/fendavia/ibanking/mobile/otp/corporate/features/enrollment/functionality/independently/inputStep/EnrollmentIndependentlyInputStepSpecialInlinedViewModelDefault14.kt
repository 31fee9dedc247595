package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetCytetoUserDataSOGViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault14(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault13,
) : () -> SetCytetoUserDataSOGViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default13 lambda is passed as owner, not its result; no view model is held here between
     * calls.
     */
    override fun invoke(): SetCytetoUserDataSOGViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, SetCytetoUserDataSOGViewModel::class, owner, parameters
        )
}
