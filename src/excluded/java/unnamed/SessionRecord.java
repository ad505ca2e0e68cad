/*
 * Immutable record of a named session with timing counters and four nullable optional values. The
 * full constructor checks its inputs, and the short constructor fills in zeros and nulls. Both
 * with-methods return new copies, so an existing instance is never changed.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class SessionRecord {

    public final String sessionId;
    public final String sessionName;
    public final long createdAt;
    public final long updatedAt;
    public final long accumulatedTime;
    public final long endTime;
    public final long elapsedTime;
    public final Long optionalStart;
    public final Long optionalEnd;
    public final Long optionalDuration;
    public final Boolean optionalCompleted;

    /** Creates a new {@code SessionRecord}. */
    public SessionRecord(String sessionId, String sessionName, long endTime) {
        // Only endTime is supplied. The four counters start at 0 and every optional value at null,
        // which passes the checks in the full constructor.
        this(sessionId, sessionName, 0, 0, 0, endTime, 0, null, null, null, null);
    }

    /** Creates a new {@code SessionRecord}. */
    public SessionRecord(
            String sessionId,
            String sessionName,
            long createdAt,
            long updatedAt,
            long accumulatedTime,
            long endTime,
            long elapsedTime,
            Long optionalStart,
            Long optionalEnd,
            Long optionalDuration,
            Boolean optionalCompleted) {

        // Preconditions.f is applied to both strings.
        Preconditions.f(sessionId);
        Preconditions.f(sessionName);
        // createdAt, updatedAt, accumulatedTime and elapsedTime each go through Preconditions.b
        // with a test for at least 0. endTime and the optional values are stored without any
        // check.
        Preconditions.b(createdAt >= 0);
        Preconditions.b(updatedAt >= 0);
        Preconditions.b(accumulatedTime >= 0);
        Preconditions.b(elapsedTime >= 0);

        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.accumulatedTime = accumulatedTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
        this.optionalStart = optionalStart;
        this.optionalEnd = optionalEnd;
        this.optionalDuration = optionalDuration;
        this.optionalCompleted = optionalCompleted;
    }

    /** Creates a new {@code SessionRecord} setting given endTime. */
    public SessionRecord withEndTime(long endTime) {
        // Copies every field except endTime, and the copy goes through the same constructor
        // checks.
        return new SessionRecord(
                sessionId,
                sessionName,
                createdAt,
                updatedAt,
                accumulatedTime,
                endTime,
                elapsedTime,
                optionalStart,
                optionalEnd,
                optionalDuration,
                optionalCompleted);
    }

    /** Creates a new {@code SessionRecord} setting given completion values. */
    public SessionRecord withCompletion(
            Long optionalEnd,
            Long optionalDuration,
            Boolean optionalCompleted) {

        // Record 'completed' only if 'true'.
        Boolean completed = optionalCompleted != null && !optionalCompleted ? null : optionalCompleted;

        // Boolean.FALSE is stored as null, while TRUE and null pass through unchanged.
        // optionalStart is kept from this record, but end and duration are replaced, even with
        // null.
        return new SessionRecord(
                sessionId,
                sessionName,
                createdAt,
                updatedAt,
                accumulatedTime,
                endTime,
                elapsedTime,
                this.optionalStart,
                optionalEnd,
                optionalDuration,
                completed);
    }
}
