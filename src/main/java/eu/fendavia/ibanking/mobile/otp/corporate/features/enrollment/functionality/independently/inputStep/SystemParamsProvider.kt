package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import injection.SessionHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks up SystemParams from SessionHolder's Koin on every invoke, with no qualifier and no
 * parameters.
 */
class SystemParamsProvider(private val componentCallbacks: ComponentCallbacks) : () -> SystemParams {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): SystemParams =
        SessionHolder.getKoin(componentCallbacks).get(parameters, SystemParams::class, qualifier)
}
