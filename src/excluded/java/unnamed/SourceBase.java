/*
 * Calls subscribeActual and passes any NullPointerException through unchanged. Any other throwable
 * that ErrorUtils.throwIfFatal does not rethrow reaches the caller as a new NullPointerException
 * with the original as its cause.
 */
package unnamed;

public abstract class SourceBase {
    public final void subscribe(Observer observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);

            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(Observer observer);
}
