/*
 * Runnable whose every mode only calls getClass on the owner's callback, so running it throws when
 * that callback is null. The seven-argument constructor ignores its numbers and bundle and fixes
 * mode 2; the other ignores its bundle and keeps the given mode.
 */
package unnamed;

import android.os.Bundle;

public final class ServiceRunnable implements Runnable {
   public final int mode;
   public final ServiceHost owner;

   public ServiceRunnable(ServiceHost owner, int first, int second, int third, int fourth, int fifth, Bundle extras) {
      this.mode = 2;
      this.owner = owner;
   }

   public ServiceRunnable(ServiceHost owner, Bundle extras, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.owner.callback.getClass();
         return;
      case 1:
         this.owner.callback.getClass();
         return;
      case 2:
         this.owner.callback.getClass();
         return;
      default:
         this.owner.callback.getClass();
      }
   }
}
