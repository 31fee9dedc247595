/*
 * Wraps a socket factory taken from a TLS SSLContext that is built on the platform's default trust
 * manager. The constructor builds that delegate once; each createSocket overload forwards its
 * arguments to it and passes the result through enableTls12 before returning. Cipher suite queries
 * go straight to the delegate, so only the protocol version is narrowed, not the suites offered.
 */
package net.ralmero;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Socket factory that restricts created sockets to TLS v1.2

public final class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory socketFactory;

    // Uses default system trust store only.
    public TrustManager[] trustManagers;

    public TlsSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        final TrustManager[] trustManagers = factory.getTrustManagers();
        // Exactly one X509TrustManager is required; any other result fails construction with an
        // IllegalStateException that lists what was found.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        this.trustManagers = trustManagers;

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Key managers are passed as null, so the provider's defaults apply; a fresh SecureRandom
        // seeds the context.
        sslContext.init(null, this.trustManagers, new SecureRandom());
        this.socketFactory = sslContext.getSocketFactory();
    }

    /**
     * Null and non-SSL sockets are returned untouched; for an SSLSocket, setEnabledProtocols
     * replaces the whole enabled list, so both older versions and newer ones such as TLSv1.3 are
     * switched off.
     */
    public static void enableTls12(Socket socket) {
        if (null != socket && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The unconnected socket is narrowed before the caller connects it, so its later handshake
        // can only negotiate TLS 1.2.
        Socket socket = socketFactory.createSocket();
        enableTls12(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket socket = socketFactory.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = socketFactory.createSocket(host, port, localHost, localPort);
        enableTls12(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = socketFactory.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket socket = socketFactory.createSocket(address, port, localAddress, localPort);
        enableTls12(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the
        // returned socket also closes the underlying one.
        Socket s = socketFactory.createSocket(socket, host, port, autoClose);
        enableTls12(s);
        return s;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return socketFactory.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return socketFactory.getSupportedCipherSuites();
    }
}
