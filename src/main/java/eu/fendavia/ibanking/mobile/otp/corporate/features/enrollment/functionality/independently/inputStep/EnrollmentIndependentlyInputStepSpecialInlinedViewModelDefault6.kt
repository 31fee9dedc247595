package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import app.enrollment.viewmodel.EnrollmentViewModel
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault6(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault5,
) : () -> EnrollmentViewModel {
    /**
     * Both stay null, so getViewModel always receives null for the qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default5 lambda is passed as owner, not its result; each call repeats the lookup.
     */
    override fun invoke(): EnrollmentViewModel =
        SessionHolder.getViewModel(viewModelHost,
            qualifier,
            EnrollmentViewModel::class,
            owner,
            parameters)
}
