/*
 * Resolves a CheckPhoneNumberAndGetSessionNumberSOGViewModel through Koin for a host that must be
 * a Fragment, and hands the Default9 lambda to Koin as the owner producer. A host that is not a
 * Fragment makes invoke throw ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CheckPhoneNumberAndGetSessionNumberSOGViewModel

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault10(
    private val viewModelHost: ComponentCallbacks,
    private val owner: EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault9,
) : () -> CheckPhoneNumberAndGetSessionNumberSOGViewModel {
    /**
     * Always null, so Koin picks the definition by the view model type alone and not by a named
     * qualifier.
     */
    private val qualifier: Qualifier? = null
    /**
     * Always null, so no injection parameters reach the view model definition.
     */
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * The view model lives in the store the Default9 lambda gives; this class keeps no view
     * model between calls.
     */
    override fun invoke(): CheckPhoneNumberAndGetSessionNumberSOGViewModel =
        (viewModelHost as Fragment).getViewModel<CheckPhoneNumberAndGetSessionNumberSOGViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
