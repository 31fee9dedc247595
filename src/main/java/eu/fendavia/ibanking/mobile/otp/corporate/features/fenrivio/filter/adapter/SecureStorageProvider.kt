package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.filter.adapter

import storage.SecureStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class SecureStorageProvider(private val thisInject: KoinComponent) :
    Function0<SecureStorage> {
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Resolves SecureStorage with no qualifier or parameters, from thisInject's own scope when it
     * has one, else from its Koin.
     */
    override operator fun invoke(): SecureStorage {
        return if (thisInject is KoinScopeComponent) thisInject.scope.get(SecureStorage::class, qualifier, parameters)
        else thisInject.getKoin().get(SecureStorage::class, qualifier, parameters)
    }
}
