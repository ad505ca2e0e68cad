/*
 * Immutable value holding an event type with its session and application data, with equality,
 * hashing and a readable string over all three fields.
 */
package unnamed;

public final class SessionEvent {
   public final EventType eventType;
   public final SessionData sessionData;
   public final ApplicationInfo applicationInfo;

   public SessionEvent(EventType eventType, SessionData sessionData, ApplicationInfo applicationInfo) {
      // Only eventType is checked for null; sessionData and applicationInfo are stored as given.
      Intrinsics.checkNotNullParameter(eventType, "eventType");
      this.eventType = eventType;
      this.sessionData = sessionData;
      this.applicationInfo = applicationInfo;
   }

   @Override
   public String toString() {
      return "SessionEvent(eventType=" + this.eventType + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
   }

   @Override
   public int hashCode() {
      // Combines as (eventType * 31 + sessionData) * 31 + applicationInfo; hashes 1, 2 and 3 give
      // (31 + 2) * 31 + 3 = 1026.
      int result = this.eventType.hashCode() * 31;
      int withSessionData = (this.sessionData.hashCode() + result) * 31;
      return this.applicationInfo.hashCode() + withSessionData;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SessionEvent)) {
            return false;
         }

         SessionEvent event = (SessionEvent)other;
         // eventType is compared by identity; the other two fields use Intrinsics.areEqual, which
         // also treats two nulls as equal.
         if (this.eventType != event.eventType) {
            return false;
         }

         if (!Intrinsics.areEqual(this.sessionData, event.sessionData)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.applicationInfo, event.applicationInfo)) {
            return false;
         }
      }

      return true;
   }
}
