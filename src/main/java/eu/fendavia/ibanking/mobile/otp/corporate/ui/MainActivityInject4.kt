/*
 * Fetches a SecureStorage from the Koin instance that SessionHolder.koinOf returns for the given
 * component. Each call passes no qualifier and no parameters, so the unqualified definition is
 * requested.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import storage.SecureStorage

internal class MainActivityInject4(
    private val `$this$inject`: ComponentCallbacks,
) : () -> SecureStorage {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): SecureStorage {
        return SessionHolder
            .koinOf(`$this$inject`)
            .get(parameters, SecureStorage::class, qualifier)
    }
}
