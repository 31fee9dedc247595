/*
 * Acts as OkHttp's CertificateChainCleaner by handing the peer chain to the platform's
 * X509TrustManagerExtensions, which checks it for the given hostname and returns the chain it
 * verified.
 */
package tls.platform

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class TrustManagerAdapter(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions
): CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
        chain: List<Certificate>,
        hostname: String
    ): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            val ssle = SSLPeerUnverifiedException(ce.message)
            ssle.initCause(ce)
            throw ssle
        }
    }

    /**
     * Equality and the hash use only the identity of the trust manager; the extensions object is
     * ignored.
     */
    override fun equals(other: Any?) = other is TrustManagerAdapter && other.trustManager === trustManager

    override fun hashCode() = System.identityHashCode(trustManager)
}
