/*
 * Resolves a SetAuthCytetoTraceSOGViewModel through Koin and passes the Default11 lambda as the
 * owner producer. The host is cast to Fragment, so any other host makes invoke throw
 * ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetAuthCytetoTraceSOGViewModel

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault12(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault11,
) : () -> SetAuthCytetoTraceSOGViewModel {
    /**
     * Always null, so the lookup matches the view model type alone, with no named qualifier.
     */
    private val qualifier: Qualifier? = null
    /**
     * Always null, so the definition receives no injection parameters.
     */
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * The view model lives in the store the Default11 lambda gives; this class keeps no view
     * model between calls.
     */
    override fun invoke(): SetAuthCytetoTraceSOGViewModel =
        (viewModelHost as Fragment).getViewModel<SetAuthCytetoTraceSOGViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
