package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import app.layout.LayoutCache
import l7.l4_2

class LayoutCacheLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<LayoutCache?> {

    /**
     * No qualifier and no parameters are passed, so only the LayoutCache class selects the
     * binding. The result may be null.
     */
    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): LayoutCache? = l4_2
        .y(callbacks)
        .a(parameters, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LayoutCache::class.java), qualifier)
}
