/*
 * Looks up LayoutCache in Koin by its Kotlin class each time it is invoked, with no qualifier and
 * no parameters, so the unqualified definition is the one used.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import app.layout.LayoutCache
import org.koin.android.ext.android.getKoin

class LayoutCacheLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<LayoutCache?> {

    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): LayoutCache? = callbacks.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LayoutCache::class.java), qualifier, parameters)
}
