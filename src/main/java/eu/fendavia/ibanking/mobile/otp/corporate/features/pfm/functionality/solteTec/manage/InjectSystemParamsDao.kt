package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import c10.a_2

import com.seldedex.holos.data.local.dao.SystemParamsDao

import l7.l4_2

/**
 * The result is nullable, so callers must handle a missing SystemParamsDao; every call repeats the
 * lookup.
 */
class InjectSystemParamsDao(private val callbacks: ComponentCallbacks) : () -> SystemParamsDao? {
    override fun invoke(): SystemParamsDao? {
        // Resolves the instance from the dependency container of the given component
        return l4_2.y(callbacks).a(parameters, SystemParamsDao::class, qualifier)
    }

    private val qualifier: a_2? = null
    private val parameters: (() -> Nothing)? = null
}
