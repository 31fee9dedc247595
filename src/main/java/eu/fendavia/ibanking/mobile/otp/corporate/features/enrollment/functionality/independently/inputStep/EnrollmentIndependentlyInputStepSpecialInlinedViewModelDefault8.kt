package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel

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
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * The view model lives in the store the Default7 lambda gives; this class keeps no view
     * model between calls, so each call repeats the lookup.
     */
    override fun invoke(): GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel =
        (viewModelHost as Fragment).getViewModel<GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
