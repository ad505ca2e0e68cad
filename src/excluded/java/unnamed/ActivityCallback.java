/*
 * Holds one object and exposes it as a no-argument callback.
 */
package unnamed;

public final class ActivityCallback implements VoidCallback {
   public final androidx.fragment.app.b activity;

   public ActivityCallback(androidx.fragment.app.b activity) {
      this.activity = activity;
   }

   @Override
   public final void invoke() {
      // The only effect is a null check: getClass throws if the stored reference is null.
      this.activity.getClass();
   }
}
