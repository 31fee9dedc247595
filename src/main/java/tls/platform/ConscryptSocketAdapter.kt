/*
 * Adapts Conscrypt sockets to OkHttp's SocketAdapter through Conscrypt's static helpers, enabling
 * session tickets and ALPN and reading back the chosen protocol. Its Factory companion lets a
 * DeferredSocketAdapter create an adapter once a Conscrypt socket appears.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class ConscryptSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

  override fun isSupported() = ConscryptPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Non-Conscrypt sockets give null instead of an error, the same result as when no protocol was
    // negotiated.
    return if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      // Session tickets are turned on before the ALPN list is set, as the Android 10 adapter also
      // does.
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket,
          Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object Factory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket) =
      ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun create(sslSocket: SSLSocket): SocketAdapter {
      return ConscryptSocketAdapter()
    }
  }
}
