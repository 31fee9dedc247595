/*
 * Plugs the Android 10 platform TLS API into OkHttp's SocketAdapter: it claims sockets that the
 * platform reports as supported, enables session tickets and ALPN on them, and reads back the
 * negotiated protocol. isSupported limits its use to Android at API level 29 or higher.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
class Api29SocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

  override fun isSupported(): Boolean {
    return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
  }

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // An empty string and null both mean that no protocol was negotiated, so callers see a single
    // null case.
    return when (val protocol = sslSocket.applicationProtocol) {
      // Handle empty ALPN result.
      null, "" -> null
      else -> protocol
    }
  }

  @SuppressLint("NewApi")
  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      // Enable session tickets before attempting ALPN.
      SSLSockets.setUseSessionTickets(sslSocket, true)
      // Enable ALPN.
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // getSSLParameters returns a copy, so the edited parameters take effect only once they are
      // set back on the socket.
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      throw IOException("Android internal error", iae)
    }
  }

  companion object
}
