package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CheckPhoneNumberAndGetSessionNumberSOGViewModel
import session.SessionHolder

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault10(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault9,
) : () -> CheckPhoneNumberAndGetSessionNumberSOGViewModel {
    /**
     * Both are always null and never reassigned, so getViewModel always receives null for the
     * qualifier and the parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The Default9 lambda itself is passed as owner, not its result; this class keeps no view
     * model between calls.
     */
    override fun invoke(): CheckPhoneNumberAndGetSessionNumberSOGViewModel =
        SessionHolder.getViewModel(
            viewModelHost, qualifier, CheckPhoneNumberAndGetSessionNumberSOGViewModel::class, owner, parameters
        )
}
