/*
 * Configures TLS on Android sockets through the platform API. configureTls turns on session
 * tickets when SSLSockets accepts the socket, then writes the ALPN protocol list into the socket's
 * SSLParameters. getSelectedProtocol reads back the negotiated protocol.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter extends AndroidTlsPlatform {
    @Override // unnamed.AndroidTlsPlatform
    public final void configureTls(SSLSocket socket, String hostName, List protocols) throws IOException {
        try {
            if (SSLSockets.isSupportedSocket(socket)) {
                SessionTicketSupport.enable(socket);
            }
            // The parameters are read, changed and written back, because SSLSocket applies changes
            // only through setSSLParameters.
            SSLParameters sslParameters = socket.getSSLParameters();
            sslParameters.setApplicationProtocols((String[]) AlpnProtocols.names(protocols).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }

    @Override // unnamed.AndroidTlsPlatform
    public final String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // Per SSLSocket, null means the protocol is not yet determined and an empty string means
        // no ALPN was used; both return null here.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    public AndroidSocketAdapter(Class paramsClass, Method sessionTicketsMethod, Method hostnameMethod, Method getProtocolMethod, Method setProtocolsMethod) {
        super(paramsClass, sessionTicketsMethod, hostnameMethod, getProtocolMethod, setProtocolsMethod);
    }
}
