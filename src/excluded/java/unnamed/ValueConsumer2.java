package unnamed;

/**
 * Receives values.
 */
public interface ValueConsumer2 {

  /**
   * Passes the value to this object.
   */
  void accept(Object value);
}
