/*
 * Exposes a static logger registered under this class's fully qualified name.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public abstract class HttpMethods {
    public static final Logger LOG = Logger.getLogger(HttpMethods.class.getName());

    static {
        String[] methods = {"DELETE", "GET", "POST", "PUT"};
        Arrays.sort(methods);
    }
}
