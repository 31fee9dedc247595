package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform as BouncyCastleTlsPlatform
import okhttp3.internal.platform.Platform as TlsPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter as DeferredTlsSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter as TlsSocketAdapter

class BouncyCastleSocketAdapter : TlsSocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

  override fun isSupported() = BouncyCastleTlsPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // There is no type check here: a socket that is not a BCSSLSocket throws ClassCastException.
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
    // Sockets that are not BCSSLSockets are left unchanged.
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val socketParams = bcSocket.parameters
      socketParams.applicationProtocols = TlsPlatform.alpnProtocolNames(protocols).toTypedArray()
      bcSocket.setParameters(socketParams)
    }
  }

  /**
   * Creates an adapter only when BouncyCastle is supported and the socket is a BCSSLSocket.
   * Adapters hold no state, so each call builds a new one.
   */
  companion object Factory : DeferredTlsSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
      return BouncyCastleTlsPlatform.isSupported && sslSocket is BCSSLSocket
    }

    override fun create(sslSocket: SSLSocket): TlsSocketAdapter {
      return BouncyCastleSocketAdapter()
    }
  }
}
