/*
 * Holds one static Logger2 and has no other members.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final Logger2 LOG = new Logger2("PhoneskyVerificationUtils", 4);
}
