package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams

import l7.l4_2

class InjectSystemParams(private val callbacks: ComponentCallbacks) : () -> SystemParams? {
    override fun invoke(): SystemParams? {
        // Resolves the instance from the dependency container of the given component
        return l4_2.y(callbacks).a(parameters, SystemParams::class, qualifier)
    }

    /**
     * Both always stay null, so the SystemParams lookup goes by type alone, with no qualifier or
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
