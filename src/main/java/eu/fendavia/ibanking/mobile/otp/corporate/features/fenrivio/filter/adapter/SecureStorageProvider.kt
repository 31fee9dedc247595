package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.filter.adapter

import storage.SecureStorage
import org.koin.core.component.KoinComponent
import v00.b_2

internal class SecureStorageProvider(private val thisInject: KoinComponent) :
    Function0<SecureStorage> {
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Resolves SecureStorage with no qualifier or parameters, taking the source from
     * thisInject.a() when it is a b_2, else from its Koin.
     */
    override operator fun invoke(): SecureStorage {
        return (if (thisInject is b_2) thisInject.a() else thisInject.getKoin().a.b).a(
            parameters,
            SecureStorage::class,
            qualifier
        )
    }
}
