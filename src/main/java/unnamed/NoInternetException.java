package unnamed;

/**
 * Thrown by a timetable loader when the device has no network; its message is the one shown.
 */
public final class NoInternetException extends Exception {
    public NoInternetException(String message) {
        super(message);
    }
}
