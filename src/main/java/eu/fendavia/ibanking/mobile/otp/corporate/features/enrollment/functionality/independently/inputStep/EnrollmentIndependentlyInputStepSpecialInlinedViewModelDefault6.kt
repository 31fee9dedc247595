/*
 * Resolves an EnrollmentViewModel through Koin and passes the Default5 lambda as the owner
 * producer. The host is cast to Fragment, so any other host makes invoke throw ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import app.enrollment.viewmodel.EnrollmentViewModel
import org.koin.core.qualifier.Qualifier

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault6(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault5,
) : () -> EnrollmentViewModel {
    /**
     * Always null, so the lookup matches the view model type alone.
     */
    private val qualifier: Qualifier? = null
    /**
     * Always null, so the definition receives no injection parameters.
     */
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * The view model lives in the store the Default5 lambda gives; each call repeats the lookup.
     */
    override fun invoke(): EnrollmentViewModel =
        (viewModelHost as Fragment).getViewModel<EnrollmentViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
