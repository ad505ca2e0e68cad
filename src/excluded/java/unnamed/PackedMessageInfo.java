/*
 * Holds a message's info object, info string and object table, and decodes an integer of flags
 * from the start of the string. getSyntax maps those flags to 1, 2 or 3.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzim;

public final class PackedMessageInfo {
   public final zzim messageInfo;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public PackedMessageInfo(zzim messageInfo, String info, Object[] objects) {
      this.messageInfo = messageInfo;
      this.info = info;
      this.objects = objects;
      // An empty string throws on charAt(0), and a string whose chars all stay at or above 0xD800
      // throws once the index runs past the end.
      char first = info.charAt(0);
      if (first < '\ud800') {
         this.flags = first;
      } else {
         // chars from 0xD800 up carry 13 more bits and continue into the next char
         int value = first & 8191;
         int shift = 13;
         int index = 1;

         char next;
         while ((next = info.charAt(index++)) >= '\ud800') {
            value |= (next & 8191) << shift;
            shift += 13;
         }

         // The char below 0xD800 that ends the run supplies the top bits: chars 0xE005 then 0x0002
         // give 5 | 2 << 13 = 16389.
         this.flags = value | next << shift;
      }
   }

   public final zzim getMessageInfo() {
      return this.messageInfo;
   }

   /**
    * Bit 1 wins and gives 1; otherwise bit value 4 gives 3, and anything else gives 2. Flags 5
    * give 1, flags 4 give 3 and flags 2 give 2.
    */
   public final int getSyntax() {
      int value = this.flags;
      int syntax;
      if ((value & 1) != 0) {
         syntax = 1;
      } else if ((value & 4) == 4) {
         syntax = 3;
      } else {
         syntax = 2;
      }

      return syntax;
   }

   public final String getInfo() {
      return this.info;
   }

   public final Object[] getObjects() {
      return this.objects;
   }
}
