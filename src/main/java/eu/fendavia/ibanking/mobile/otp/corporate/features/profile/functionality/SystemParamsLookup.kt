/*
 * Fetches SystemParams from Koin on each invoke by its Kotlin class; the null qualifier and null
 * parameters mean the unqualified definition is used and receives no arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.android.ext.android.getKoin

class SystemParamsLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<SystemParams?> {

    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): SystemParams? = callbacks.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SystemParams::class.java), qualifier, parameters)
}
