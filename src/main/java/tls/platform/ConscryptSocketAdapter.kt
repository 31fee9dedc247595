package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform as ConscryptTlsPlatform
import okhttp3.internal.platform.Platform as TlsPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter as DeferredTlsSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter as TlsSocketAdapter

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
          TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object Factory : DeferredTlsSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket) =
      ConscryptTlsPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun create(sslSocket: SSLSocket): TlsSocketAdapter {
      return ConscryptSocketAdapter()
    }
  }
}
