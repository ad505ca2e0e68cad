/*
 * Value object for the retry decision: every instance equals every other and prints as "Retry".
 */
package unnamed;

public final class RetryDecision extends Decision {
  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || RetryDecision.class != other.getClass()) return false;
    return true;
  }
  @Override public final int hashCode() {
    // A constant hash, so all equal instances share it.
    return RetryDecision.class.getName().hashCode();
  }
  @Override public final String toString() {
    return "Retry";
  }
}
