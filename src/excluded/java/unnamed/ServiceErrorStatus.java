/*
 * Three named error states: bad configuration, unavailability and too many requests.
 */
package unnamed;

public enum ServiceErrorStatus {
    BAD_CONFIG, UNAVAILABLE, TOO_MANY_REQUESTS
}
