/*
 * Stateless singleton that writes a CollectionStatus into an EncoderContext as three named fields,
 * using the shared FieldKey constants as the field names. The casts at the start throw
 * ClassCastException if either argument has another type.
 */
package unnamed;

import java.io.IOException;

/**
 * Encodes the performance, crashlytics and session sampling rate fields of a {@link CollectionStatus}.
 */
public final class SessionEventEncoder implements ValueEncoder {

  public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
  public static final FieldKey PERFORMANCE_DESCRIPTOR = FieldKey.of("performance");
  public static final FieldKey CRASHLYTICS_DESCRIPTOR = FieldKey.of("crashlytics");
  public static final FieldKey SESSION_SAMPLING_RATE_DESCRIPTOR = FieldKey.of("sessionSamplingRate");

  @Override
  public void encode(Object source, Object target) throws IOException {
    CollectionStatus value = (CollectionStatus) source;
    EncoderContext encoder = (EncoderContext) target;
    encoder.add(PERFORMANCE_DESCRIPTOR, value.performance);
    encoder.add(CRASHLYTICS_DESCRIPTOR, value.crashlytics);
    // The sampling rate goes through addDouble, while the other two fields use add.
    encoder.addDouble(SESSION_SAMPLING_RATE_DESCRIPTOR, value.sessionSamplingRate);
  }
}
