/*
 * Adapts Bouncy Castle JSSE sockets to OkHttp's SocketAdapter, setting and reading ALPN through
 * BCSSLSocket parameters. The Factory companion lets a DeferredSocketAdapter build an adapter
 * lazily once it meets a matching socket.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class BouncyCastleSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

  override fun isSupported() = BouncyCastlePlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Casts without checking, so only sockets that pass matchesSocket may be passed here.
    return when (val protocol = (sslSocket as BCSSLSocket).applicationProtocol) {
      // Handle empty ALPN result.
      null, "" -> null
      else -> protocol
    }
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets that are not from Bouncy Castle are left untouched rather than causing a failure.
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val socketParams = bcSocket.parameters
      socketParams.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // The parameters are edited on a local object and only take effect when set back here.
      bcSocket.setParameters(socketParams)
    }
  }

  companion object Factory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
      // Needs the provider to be available as well as the socket to be a BCSSLSocket.
      return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter {
      return BouncyCastleSocketAdapter()
    }
  }
}
