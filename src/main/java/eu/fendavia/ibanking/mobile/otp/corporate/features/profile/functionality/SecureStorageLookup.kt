/*
 * Resolves SecureStorage from Koin by class each time it is invoked; with qualifier and parameters
 * null, Koin picks the unqualified definition and passes it nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import storage.SecureStorage

class SecureStorageLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<SecureStorage?> {

    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): SecureStorage? = callbacks.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SecureStorage::class.java), qualifier, parameters)
}
