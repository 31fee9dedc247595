/*
 * Resolves ResourcesProvider from Koin by its Kotlin class on every invoke, with no qualifier and
 * no parameters, so the unqualified definition is the one returned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import resourcesprovider.ResourcesProvider

class ResourcesProviderLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<ResourcesProvider?> {

    /**
     * Leaving both null means no named qualifier and no injection parameters.
     */
    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): ResourcesProvider? = callbacks.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResourcesProvider::class.java), qualifier, parameters)
}
