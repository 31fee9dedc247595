package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.core.qualifier.Qualifier

/**
 * Looks up SystemParams from the component's Koin on every invoke, with no qualifier and no
 * parameters.
 */
class SystemParamsProvider(private val componentCallbacks: ComponentCallbacks) : () -> SystemParams {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): SystemParams =
        componentCallbacks.getKoin().get(SystemParams::class, qualifier, parameters)
}
