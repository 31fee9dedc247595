/*
 * Resolves EvneTorViewModel through Koin's getViewModel, taking the store from Default1's
 * producer, so the view model shares the store of that same component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Gets EvneTorViewModel from the store that owner supplies.
 */
class EvneTorFragmentSpecialInlinedViewModelDefault2(
    private val callbacks: ComponentCallbacks,
    private val owner: EvneTorFragmentSpecialInlinedViewModelDefault1,
) :
    Lambda<Any>(0), () -> Any {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        // The cast assumes the callbacks are a Fragment and throws ClassCastException otherwise;
        // qualifier and parameters are always null.
        return (callbacks as Fragment).getViewModel<EvneTorViewModel>(
            qualifier = qualifier,
            ownerProducer = owner,
            parameters = parameters
        )
    }
}
