/*
 * Wraps a BusHost, handing it to the base class and keeping it readable.
 */
package unnamed;

public final class BusReceiver extends BaseBusReceiver {

    public final BusHost host;

    public BusReceiver(BusHost host) {
        super(host);
        this.host = host;
    }

}
