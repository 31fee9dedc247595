package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketOnlineViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault4(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault3,
) : () -> LoginTicketOnlineViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default3 lambda is passed as owner, not its result; no view model is held here between
     * calls.
     */
    override fun invoke(): LoginTicketOnlineViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, LoginTicketOnlineViewModel::class, owner, parameters
        )
}
