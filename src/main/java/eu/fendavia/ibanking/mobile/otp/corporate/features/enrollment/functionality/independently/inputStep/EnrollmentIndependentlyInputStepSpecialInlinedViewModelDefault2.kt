package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetTicketForCreatingViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault2(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault1,
) : () -> GetTicketForCreatingViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default1 lambda is passed as owner, not its result; no view model is held here between
     * calls.
     */
    override fun invoke(): GetTicketForCreatingViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, GetTicketForCreatingViewModel::class, owner, parameters
        )
}
