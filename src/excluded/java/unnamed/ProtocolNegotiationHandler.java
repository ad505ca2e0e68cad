/*
 * Dynamic-proxy handler that answers a protocol-negotiation interface by method name, return type
 * and argument count, using the protocol list given at construction. It reports support, records
 * an unsupported notice, returns the list, picks a protocol from a peer's list, or records the
 * protocol the peer chose. Any other call is invoked on this handler itself. selectedProtocol and
 * unsupported hold the outcome for the caller to read afterwards.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ProtocolNegotiationHandler implements InvocationHandler {
    public final ArrayList protocols;
    public boolean unsupported;
    public String selectedProtocol;

    public ProtocolNegotiationHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        Class returnType = method.getReturnType();
        // Reflection passes null for a call with no arguments. Replacing it keeps the args.length
        // checks below from failing.
        if (args == null) {
            args = EmptyArrays.EMPTY;
        }
        if (name.equals("supports") && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        }
        if (name.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        }
        if (name.equals("protocols") && args.length == 0) {
            return this.protocols;
        }
        if ((name.equals("selectProtocol") || name.equals("select")) && String.class == returnType && args.length == 1 && (args[0] instanceof List)) {
            List peerProtocols = (List) args[0];
            int size = peerProtocols.size();
            // The peer's order wins: the first peer entry also in protocols is chosen, e.g. peer
            // [h2, http/1.1] with protocols [http/1.1] selects http/1.1.
            for (int i = 0; i < size; i++) {
                String protocol = (String) peerProtocols.get(i);
                if (this.protocols.contains(protocol)) {
                    this.selectedProtocol = protocol;
                    return protocol;
                }
            }
            // With no overlap, the first local protocol is used. An empty protocols list makes
            // get(0) throw.
            this.selectedProtocol = (String) this.protocols.get(0);
            return this.selectedProtocol;
        } else if (!name.equals("protocolSelected") && !name.equals("selected") || args.length != 1) {
            return method.invoke(this, args);
        } else {
            // A one-argument protocolSelected or selected call only records the peer's choice and
            // returns null.
            this.selectedProtocol = (String) args[0];
            return null;
        }
    }
}
