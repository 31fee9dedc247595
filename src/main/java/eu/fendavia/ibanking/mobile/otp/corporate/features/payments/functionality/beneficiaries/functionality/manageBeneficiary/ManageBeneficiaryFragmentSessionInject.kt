/*
 * Fetches SecureStorage from the Koin container reachable through callbacks on each invocation,
 * with no qualifier or parameters. Whether the result is a shared or a fresh object depends on the
 * Koin definition.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import storage.SecureStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentSessionInject(
    private val callbacks: ComponentCallbacks
) : Function0<SecureStorage> {
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): SecureStorage = callbacks.getKoin().get(SecureStorage::class, qualifier, parameters)
}
