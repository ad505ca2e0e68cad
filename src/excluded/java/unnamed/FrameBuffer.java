/*
 * Batches several input buffers into one larger buffer. append copies each incoming buffer's data
 * onto the end of its own. It takes the time and one flag from the first buffer, and
 * presentationTime from the latest one. c resets the count. A buffer is refused once maxCount are
 * held, or when its data would take the total past 3072000 bytes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdb;
import com.google.android.gms.internal.ads.zzhm;

import java.nio.ByteBuffer;

public final class FrameBuffer extends zzhm {
   public long presentationTime;
   public int count;
   public int maxCount;

   public FrameBuffer(int mode) {
      super(mode);
   }

   @Override
   public final void c() {
      super.c();
      this.count = 0;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean append(zzhm buffer) {
      // The incoming buffer is checked against three flag bits before anything is copied.
      zzdb.c(!buffer.a(1073741824));
      zzdb.c(!buffer.a(268435456));
      zzdb.c(!buffer.a(4));
      // The limits apply only once something is held, so the first buffer is always accepted
      // whatever its size.
      if (this.hasData()) {
         if (this.count >= this.maxCount) {
            return false;
         }

         ByteBuffer incoming = buffer.d;
         if (incoming != null) {
            ByteBuffer own = this.d;
            if (own != null && own.position() + incoming.remaining() > 3072000) {
               return false;
            }
         }
      }

      // Only the first buffer sets the batch time, and it sets a to 1 if it carries flag 1.
      if (this.count++ == 0) {
         this.f = buffer.f;
         if (buffer.a(1)) {
            this.a = 1;
         }
      }

      ByteBuffer data = buffer.d;
      if (data != null) {
         this.d(data.remaining());
         this.d.put(data);
      }

      // presentationTime always follows the newest buffer appended.
      this.presentationTime = buffer.f;
      return true;
   }

   public final boolean hasData() {
      return this.count > 0;
   }
}
