package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platforms.ConscryptTlsPlatform
import platforms.TlsPlatform

class ConscryptSocketAdapter : TlsSocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override fun isSupported() = ConscryptTlsPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Returns null for sockets that are not Conscrypt sockets, instead of failing.
    return if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      // Session tickets are enabled before ALPN is set, in the same order as the API 29 adapter.
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket,
          TlsPlatform.protocolNames(protocols).toTypedArray())
    }
  }

  companion object Factory : DeferredTlsSocketAdapter.Factory() {
    /**
     * This uses isAvailable(), while isSupported() above uses the isSupported property; the two
     * checks are separate.
     */
    override fun canCreate(sslSocket: SSLSocket) =
      ConscryptTlsPlatform.isAvailable() && Conscrypt.isConscrypt(sslSocket)

    override fun create(sslSocket: SSLSocket): TlsSocketAdapter {
      return ConscryptSocketAdapter()
    }
  }
}
