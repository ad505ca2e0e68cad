/*
 * Declares one test saying whether a given MatchTarget matches.
 */
package unnamed;

public interface Matcher2 {
    boolean matches(MatchTarget target);
}
