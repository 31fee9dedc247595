package keystore

import java.security.KeyStore
import java.security.KeyStoreException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's keys in the Android key store, by alias. */
class KeyManager {

    /** Deletes the key under [alias]; a device without the Android key store holds no key. */
    suspend fun removeKey(alias: String) = withContext(Dispatchers.IO) {
        val keyStore = try {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        } catch (e: KeyStoreException) {
            return@withContext
        }
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
    }
}
