/*
 * Mutable pair of width and height with value equality: two sizes are equal when both fields
 * match. toString appends the height and a closing parenthesis through
 * StringFormatting.appendAndBuild.
 */
package unnamed;

public final class Size {
   public int width;
   public int height;

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof Size) {
            Size size = (Size)other;
            if (this.width == size.width && this.height == size.height) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Width 2 and height 3 hash to 2*31+3 = 65; equal sizes always hash alike.
      return this.width * 31 + this.height;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Size(width=");
      builder.append(this.width);
      builder.append(", height=");
      return StringFormatting.appendAndBuild(builder, this.height, ")");
   }
}
