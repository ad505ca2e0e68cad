/*
 * Holds one SharedObject, created at class initialization and shared by every caller.
 */
package unnamed;

public abstract class SharedInstanceHolder {
    public static final SharedObject sharedInstance = new SharedObject();
}
